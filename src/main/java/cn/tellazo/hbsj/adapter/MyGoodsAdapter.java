/*
 * Binds the seller's own product rows: the first banner image, the localized name, the raw price,
 * the view and collect counts formatted through string resources, and a publish status label.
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

public class MyGoodsAdapter extends BaseQuickAdapter<ProductResponse, BaseViewHolder> {

    public MyGoodsAdapter(List<ProductResponse> data) {
        super(R.layout.item_my_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductResponse item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        List<String> imgs = CommonUtils.urlsToList(item.getBannerUrl());
        // An empty banner list sends null to the loader instead of a URL.
        if (CommonUtils.isEmpty(imgs)) {
            ImageHelper.load(ivIcon, null);
        } else {
            ImageHelper.load(ivIcon,imgs.get(0));
        }
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getProductNameCn(), item.getProductNameTc(), item.getProductNameEn()));
        // The price is shown with String.valueOf, so no currency sign or rounding is added.
        helper.setText(R.id.tv_price, String.valueOf(item.getPrice()));
        helper.setText(R.id.tv_browse, mContext.getResources().getString(R.string.view_count2, item.getViewCount()));
        helper.setText(R.id.tv_collection_count, mContext.getResources().getString(R.string.collect_count, item.getCollectCount()));
        // Only status 0 counts as unpublished, in black text; every other value, not just 1, shows
        // has_publish in colorPrimary.
        if (item.getStatus() == 0) {    // 未发布
            helper.setText(R.id.tv_status, R.string.no_publish);
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.text_black));
        } else {    // 已发布
            helper.setText(R.id.tv_status, R.string.has_publish);
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.colorPrimary));
        }
    }
}
