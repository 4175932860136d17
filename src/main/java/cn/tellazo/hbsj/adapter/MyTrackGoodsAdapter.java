/*
 * Binds browsing-history rows for products. Each history item's product detail supplies the image,
 * the localized name, the sale price, a struck-through original price and the view and collect
 * counts. The time shown comes from the history item's own creation time, formatted by
 * DateTimeUtils.timeToNew3.
 */
package cn.tellazo.hbsj.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.MyViewResponse;
import cn.tellazo.hbsj.data.response.ProductDetailResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.DateTimeUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class MyTrackGoodsAdapter extends BaseQuickAdapter<MyViewResponse, BaseViewHolder> {

    public MyTrackGoodsAdapter(List<MyViewResponse> data) {
        super(R.layout.item_goods_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyViewResponse item) {
        // A history entry without a product detail returns before any view is bound.
        ProductDetailResponse productDetailResponse = item.getProductDetail();
        if (productDetailResponse == null) {
            return;
        }

        // 图片
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The banner field is split and its first URL is passed to the loader, as other adapters do.
        List<String> imgs = CommonUtils.urlsToList(productDetailResponse.getBannerUrl());
        // When the list is empty the loader gets null rather than a URL.
        ImageHelper.load(ivIcon, CommonUtils.isEmpty(imgs) ? null : imgs.get(0));

        // 名称
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, productDetailResponse.getProductNameCn(), productDetailResponse.getProductNameTc(), productDetailResponse.getProductNameEn()));

        // 售价
        helper.setText(R.id.tv_price, productDetailResponse.getPrice() + "");

        // 原价 + 删除线
        TextView tv_original_price = helper.getView(R.id.tv_original_price);
        // The strike-through flag is set on the paint on every bind, so the original price draws
        // crossed out even in a reused holder.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Concatenating with an empty string turns the number into text without formatting, as is
        // done for the sale price above.
        tv_original_price.setText(productDetailResponse.getOriginalPrice() + "");

        // 浏览
        helper.setText(R.id.tv_browse, mContext.getResources().getString(R.string.view_count2, productDetailResponse.getViewCount()));

        // 收藏
        helper.setText(R.id.tv_collection_count, mContext.getResources().getString(R.string.collect_count, productDetailResponse.getCollectCount()));

        // 时间
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew3(mContext, item.getCreatedTime()));
    }
}
