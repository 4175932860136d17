/*
 * Binds products the same way as RelatedProductsAdapter2 but into item_related_products3 rows: the
 * first banner URL becomes the icon, plus the localized name and the price converted with
 * String.valueOf.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.ProductResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class RelatedProductsAdapter3 extends BaseQuickAdapter<ProductResponse, BaseViewHolder> {

    public RelatedProductsAdapter3(List<ProductResponse> data) {
        super(R.layout.item_related_products3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductResponse item) {
        // Only the first URL of this list is used, and an empty result passes null to
        // ImageHelper.load.
        List<String> images = CommonUtils.urlsToList(item.getBannerUrl());

        ImageView iv_product_icon = helper.getView(R.id.iv_product_icon);
        if (CommonUtils.isEmpty(images)) {
            ImageHelper.load(iv_product_icon, null);
        } else {
            ImageHelper.load(iv_product_icon, images.get(0));
        }
        helper.setText(R.id.tv_product_name, CommonUtils.getLanguageContent(mContext, item.getProductNameCn(), item.getProductNameTc(), item.getProductNameEn()));
        helper.setText(R.id.tv_product_price, String.valueOf(item.getPrice()));
    }

}
