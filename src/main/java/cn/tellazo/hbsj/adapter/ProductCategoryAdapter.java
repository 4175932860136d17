/*
 * Renders a category list in which the row at the position stored in mSelPos is styled as
 * selected: indicator line shown, white background, 14sp text in the primary color. Every other
 * row gets a hidden line, a transparent background and 12sp black text. The host moves the
 * selection with setSelPos.
 */
package cn.tellazo.hbsj.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.ProductCategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class ProductCategoryAdapter extends BaseQuickAdapter<ProductCategoryResponse, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is styled as selected until setSelPos is called.
     */
    private int mSelPos;

    public ProductCategoryAdapter(List<ProductCategoryResponse> data) {
        super(R.layout.item_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryResponse item) {
        View root = helper.getView(R.id.root);
        TextView tvName = helper.getView(R.id.tv_name);

        // Compared with the holder's layout position, so any header rows count toward the index.
        if (helper.getLayoutPosition() == mSelPos) {
            helper.setGone(R.id.view_line, true);
            root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            helper.setGone(R.id.view_line, false);
            root.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_black));
        }

        tvName.setText(CommonUtils.getLanguageContent(mContext, item.getCategoryNameCn(), item.getCategoryNameTc(), item.getCategoryNameEn()));
    }

    /**
     * Only stores the index. The new styling appears when rows are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setSelPos(int selPos) {
        mSelPos = selPos;
    }

}
