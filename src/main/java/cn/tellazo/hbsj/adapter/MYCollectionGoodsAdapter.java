/*
 * Lists saved products from the user's collection. Each row has a selection marker driven by the
 * adapter-wide mVisDel flag and the item's select flag. It also shows the product's first banner
 * image, a language-specific name, the price, and the original price prefixed with a currency
 * sign.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.ProductDetailResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

/**
 * 我的收藏 => 商品
 */
public class MYCollectionGoodsAdapter extends BaseQuickAdapter<MyFollowResponse, BaseViewHolder> {

    private boolean mVisDel;

    public MYCollectionGoodsAdapter(List<MyFollowResponse> data) {
        super(R.layout.item_my_collection_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse item) {
        helper.setGone(R.id.iv_select, mVisDel);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ivSelect.setSelected(item.isSelect());
        ProductDetailResponse productDetailResponse = item.getProductDetail();
        // With no product detail, binding stops after the selection marker, and the marker click
        // registration further down is not reached.
        if (productDetailResponse == null) {
            return;
        }
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        List<String> imgs = CommonUtils.urlsToList(productDetailResponse.getBannerUrl());
        // An empty banner list loads null, as in the product grid, so the image view is still
        // reset.
        if (CommonUtils.isEmpty(imgs)) {
            ImageHelper.load(ivIcon, null);
        } else {
            ImageHelper.load(ivIcon, imgs.get(0));
        }
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext,
                productDetailResponse.getProductNameCn(),
                productDetailResponse.getProductNameTc(),
                productDetailResponse.getProductNameEn()));
        helper.setText(R.id.tv_price, String.valueOf(productDetailResponse.getPrice()));
        helper.setText(R.id.tv_original_price, "¥" + productDetailResponse.getOriginalPrice());
        helper.addOnClickListener(R.id.iv_select);
    }

    /**
     * Only stores the delete-mode flag; visible rows change once the list is rebound.
     */
    public void setVisDel(boolean visDel) {
        mVisDel = visDel;
    }
}
