/*
 * Lists products with a selection indicator. A row's radio image is selected when the id
 * collection in the RelatedProductsManager singleton contains the product id. The first banner
 * image, localized name and price are then bound.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.RelatedProductsManager;
import cn.tellazo.hbsj.data.response.ProductResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class RelatedProductsAdapter extends BaseQuickAdapter<ProductResponse, BaseViewHolder> {

    public RelatedProductsAdapter(List<ProductResponse> data) {
        super(R.layout.item_related_products, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductResponse item) {
        ImageView ivRadio = helper.getView(R.id.iv_radio);
        // Selection is read from the manager on every bind, so a changed selection appears once
        // the row is bound again.
        ivRadio.setSelected(RelatedProductsManager.getInstance().getProductResponseIds().contains(item.getId()));

        ImageView ivIcon = helper.getView(R.id.iv_icon);

        List<String> urls = CommonUtils.urlsToList(item.getBannerUrl());
        if (CommonUtils.isEmpty(urls)) {
            // With no banner URLs, an empty string is passed to ImageHelper.load instead of a URL.
            ImageHelper.load(ivIcon, "");
        } else {
            ImageHelper.load(ivIcon, urls.get(0));
        }

        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getProductNameCn(), item.getProductNameTc(), item.getProductNameEn()));
        // The price is turned into text by string concatenation.
        helper.setText(R.id.tv_price, "" + item.getPrice());
    }

}
