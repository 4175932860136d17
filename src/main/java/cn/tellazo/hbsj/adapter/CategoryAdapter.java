/*
 * Lists categories as a vertical menu in which the row at the selected layout position is
 * highlighted with a white background, an indicator line and primary-colored text. Other rows are
 * transparent with black text. The caller moves the highlight through setSelPos.
 */
package cn.tellazo.hbsj.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class CategoryAdapter extends BaseQuickAdapter<CategoryResponse, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int mSelPos;

    public CategoryAdapter(List<CategoryResponse> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryResponse item) {

        View root = helper.getView(R.id.root);
        TextView tvName = helper.getView(R.id.tv_name);

        if (helper.getLayoutPosition() == mSelPos) {
            helper.setGone(R.id.view_line, true);
            root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setGone(R.id.view_line, false);
            root.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        tvName.setText(CommonUtils.getLanguageContent(mContext, item.getCategoryNameCn(),
                item.getCategoryNameTc(), item.getCategoryNameEn()));
    }

    /**
     * Only stores the position; rows change appearance when they are bound again, so the caller
     * needs to refresh the adapter after this call.
     */
    public void setSelPos(int selPos) {
        mSelPos = selPos;
    }
}
