/*
 * Binds each ProductResponse to a product row. BaseQuickAdapter calls convert once per shown row
 * and reuses row views, so every view is set again on each bind and nothing stays from a recycled
 * row. Each bind fills in the first banner image, a name chosen for the current language, the
 * price, the struck-through original price, and the view and collect counts.
 */
package cn.tellazo.hbsj.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.ProductResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class GoodsAllAdapter extends BaseQuickAdapter<ProductResponse, BaseViewHolder> {

    public GoodsAllAdapter(List<ProductResponse> data) {
        super(R.layout.item_goods_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductResponse item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The banner field can hold several URLs, and only the first one is shown. An empty list
        // passes null, so the image view is still reset instead of keeping a previous row's
        // picture.
        List<String> imgs = CommonUtils.urlsToList(item.getBannerUrl());
        if (CommonUtils.isEmpty(imgs)) {
            ImageHelper.load(ivIcon, null);
        } else {
            ImageHelper.load(ivIcon, imgs.get(0));
        }
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext,
                item.getProductNameCn(), item.getProductNameTc(), item.getProductNameEn()));
        // Appending an empty string turns the price into text whatever its numeric type.
        helper.setText(R.id.tv_price, item.getPrice() + "");
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        // Paint.setFlags replaces the paint's flags as a whole, so strike-through becomes the only
        // flag set on this text.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_original_price.setText(item.getOriginalPrice() + "");
        helper.setText(R.id.tv_browse, mContext.getResources().getString(R.string.view_count2, item.getViewCount()));
        helper.setText(R.id.tv_collection_count, mContext.getResources().getString(R.string.collect_count, item.getCollectCount()));
    }
}
