/*
 * Binds products to item_related_products2 rows. The first URL split from the banner string
 * becomes the icon, and the localized name and the price, converted with String.valueOf, are
 * shown.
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

public class RelatedProductsAdapter2 extends BaseQuickAdapter<ProductResponse, BaseViewHolder> {

    public RelatedProductsAdapter2(List<ProductResponse> data) {
        super(R.layout.item_related_products2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductResponse item) {
        // urlsToList turns the banner string into a list. Only index 0 is used, and an empty
        // result loads null instead.
        List<String> images = CommonUtils.urlsToList(item.getBannerUrl());

        ImageView ivProductIcon = helper.getView(R.id.iv_product_icon);
        if (CommonUtils.isEmpty(images)) {
            ImageHelper.load(ivProductIcon, null);
        } else {
            ImageHelper.load(ivProductIcon, images.get(0));
        }
        helper.setText(R.id.tv_product_name, CommonUtils.getLanguageContent(mContext, item.getProductNameCn(), item.getProductNameTc(), item.getProductNameEn()));
        helper.setText(R.id.tv_product_price, String.valueOf(item.getPrice()));
    }

}
