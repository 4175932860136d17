/*
 * Lists hot search keywords in ranked order. Rows at layout positions 0, 1 and 2 show a rank
 * image, and every later row hides the image and shows its one-based rank as text. Each keyword is
 * taken from the Cn, Tc or En field, chosen by CommonUtils.getLanguageContent.
 */
package cn.tellazo.hbsj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.SuggestResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<SuggestResponse, BaseViewHolder> {

    public HotSearchAdapter(List<SuggestResponse> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestResponse item) {
        ImageView ivPos = helper.getView(R.id.iv_pos);
        TextView tvPos = helper.getView(R.id.tv_pos);

        // Every branch sets both views' visibility because rows are recycled. For example, a row
        // reused from position 0 at position 5 must hide its rank image and show the text instead.
        switch (helper.getLayoutPosition()) {
            case 0:
                ivPos.setImageResource(R.mipmap.ic_1);
                ivPos.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.GONE);
                break;
            case 1:
                ivPos.setImageResource(R.mipmap.ic_2);
                ivPos.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.GONE);
                break;
            case 2:
                ivPos.setImageResource(R.mipmap.ic_3);
                ivPos.setVisibility(View.VISIBLE);
                tvPos.setVisibility(View.GONE);
                break;
            default:
                ivPos.setVisibility(View.GONE);
                tvPos.setVisibility(View.VISIBLE);
                // Ranks are one-based, so layout position 3 shows 4.
                tvPos.setText(String.valueOf(helper.getLayoutPosition() + 1));
                break;
        }

        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext,
                item.getSearchKeyCn(), item.getSearchKeyTc(), item.getSearchKeyEn()));
    }
}
