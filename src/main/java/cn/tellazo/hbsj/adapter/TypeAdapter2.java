/*
 * Lists product categories as tabs. The row at layout position mSelPos gets the primary color and
 * a stroked background, while other rows get gray text and no background. getSelPos and setSelPos
 * let the host read and move the highlight.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.ProductCategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class TypeAdapter2 extends BaseQuickAdapter<ProductCategoryResponse, BaseViewHolder> {
    /**
     * Defaults to 0 as an int field, so the first row starts highlighted.
     */
    private int mSelPos;

    public TypeAdapter2(List<ProductCategoryResponse> data) {
        super(R.layout.item_type2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryResponse item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(CommonUtils.getLanguageContent(mContext, item.getCategoryNameCn(), item.getCategoryNameTc(), item.getCategoryNameEn()));
        if (helper.getLayoutPosition() == mSelPos) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvName.setBackgroundResource(R.drawable.shape_color_primary_stroke_big);
        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.text_gray_light));
            // The gray color and a cleared background are set explicitly, so a reused view that
            // was highlighted loses its stroke.
            tvName.setBackground(null);
        }
    }

    public int getSelPos() {
        return mSelPos;
    }

    /**
     * Does not redraw; rows pick up the new index only when they are bound again, so the caller
     * must refresh the old and new rows.
     */
    public void setSelPos(int selPos) {
        mSelPos = selPos;
    }
}
