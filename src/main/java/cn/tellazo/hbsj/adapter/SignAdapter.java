/*
 * Shows one row per sign-in reward tier. Each row gives the consecutive days as a formatted label
 * and as a bare number, the reward amount, and whether the tier is finished.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.FinishedBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<FinishedBean, BaseViewHolder> {
    public SignAdapter(List<FinishedBean> data) {
        super(R.layout.item_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FinishedBean item) {
        // view_line is shown for every row except layout position 0, so the first row has no
        // connecting line above it.
        helper.setGone(R.id.view_line, helper.getLayoutPosition() != 0);
        helper.setText(R.id.tv_continue_days, mContext.getString(R.string.continue_days_, item.getContinueDays()));
        helper.setText(R.id.tv_continue_days2, String.valueOf(item.getContinueDays()));
        helper.setText(R.id.tv_reward, String.valueOf(item.getReward()));
        TextView tvFinished = helper.getView(R.id.tv_finished);
        // Both branches set the text and the color because holders are reused. Setting only one
        // state would leave the previous item's color on the row.
        if (item.isFinished()) {
            tvFinished.setText(R.string.has_complete);
            tvFinished.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvFinished.setText(R.string.unlocked);
            tvFinished.setTextColor(mContext.getResources().getColor(R.color.text_gray_light));
        }
    }
}
