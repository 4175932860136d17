/*
 * Binds one row per followed account: the avatar and nickname come from the item's user detail,
 * and a follow-state button is labelled and registered for taps, which the hosting screen receives
 * through the adapter's child-click callback.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<MyFollowResponse, BaseViewHolder> {

    public MyAttentionAdapter(List<MyFollowResponse> data) {
        super(R.layout.item_my_attention, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse item) {
        UserInfoResponse userInfoResponse = item.getUserDetail();
        // With no user detail the method returns before any view is set or the button is
        // registered.
        if (userInfoResponse == null) {
            return;
        }
        // 头像
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageHelper.load(ivIcon, userInfoResponse.getAvatar());

        // 昵称
        helper.setText(R.id.tv_name, userInfoResponse.getNickName());

        // 关注
        TextView tvAttention = helper.getView(R.id.tv_attention);
        // Both branches use the gray stroke background and gray text; only the label changes,
        // each_other_attention when the follow is mutual and has_attention otherwise.
        if (item.isMutualConcern()) {
            tvAttention.setBackgroundResource(R.drawable.shape_gray_stroke_big);
            tvAttention.setText(R.string.each_other_attention);
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            tvAttention.setBackgroundResource(R.drawable.shape_gray_stroke_big);
            tvAttention.setText(R.string.has_attention);
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }
        helper.addOnClickListener(R.id.tv_attention);
    }
}
