/*
 * Binds product categories to item_type rows, and each row shows one name that
 * CommonUtils.getLanguageContent returns from the Cn, Tc and En names and mContext.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.ProductCategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class TypeAdapter extends BaseQuickAdapter<ProductCategoryResponse, BaseViewHolder> {
    public TypeAdapter(List<ProductCategoryResponse> data) {
        super(R.layout.item_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryResponse item) {
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getCategoryNameCn(), item.getCategoryNameTc(), item.getCategoryNameEn()));
    }
}
