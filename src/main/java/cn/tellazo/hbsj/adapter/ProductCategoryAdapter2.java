/*
 * Shows categories as icon tiles in item_category2. The image URL goes to ImageHelper.load, and
 * the name is the variant returned by CommonUtils.getLanguageContent. Unlike
 * ProductCategoryAdapter, it keeps no selection state.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.ProductCategoryResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class ProductCategoryAdapter2 extends BaseQuickAdapter<ProductCategoryResponse, BaseViewHolder> {

    public ProductCategoryAdapter2(List<ProductCategoryResponse> data) {
        super(R.layout.item_category2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCategoryResponse item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The category's image URL is handed to ImageHelper unchanged.
        ImageHelper.load(ivIcon, item.getImageUrl());

        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getCategoryNameCn(), item.getCategoryNameTc(), item.getCategoryNameEn()));
    }

}
