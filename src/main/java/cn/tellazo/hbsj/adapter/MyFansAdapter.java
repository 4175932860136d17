/*
 * Binds the fans list: each row's avatar and name come from a store, product or user detail,
 * chosen by the item's follow type. Every row that gets past those checks then gets a follow
 * button whose look depends on whether the follow is mutual. The button is registered for child
 * clicks, so the hosting screen handles taps on it.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.ProductDetailResponse;
import cn.tellazo.hbsj.data.response.StoreResponse3;
import cn.tellazo.hbsj.data.response.UserInfoResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<MyFollowResponse, BaseViewHolder> {

    public MyFansAdapter(List<MyFollowResponse> data) {
        super(R.layout.item_my_fans, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse item) {
        // 头像
        ImageView ivIcon = helper.getView(R.id.iv_icon);

        // The follow type is compared as text: "1" reads the store detail, "2" the product detail
        // and "3" the user detail; any other value leaves avatar and name unset but still binds
        // the button.
        switch (String.valueOf(item.getFollowType())) {
            case "1":   // 商家
                StoreResponse3 storeResponse = item.getStoreDetail();
                if (storeResponse == null) {
                    // A missing detail returns from convert, so that row's button is neither
                    // styled nor registered.
                    return;
                }

                // 头像
                ImageHelper.load(ivIcon, storeResponse.getAvatar());
                // 昵称
                helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, storeResponse.getStoreNameCn(), storeResponse.getStoreNameTc(), storeResponse.getStoreNameEn()));
                break;

            case "2":   // 商品
                ProductDetailResponse productDetailResponse = item.getProductDetail();
                if (productDetailResponse == null) {
                    return;
                }

                // 头像
                List<String> imgs = CommonUtils.urlsToList(productDetailResponse.getBannerUrl());
                // An empty banner list passes null to the loader; otherwise the first URL becomes
                // the avatar.
                if (CommonUtils.isEmpty(imgs)) {
                    ImageHelper.load(ivIcon, null);
                } else {
                    ImageHelper.load(ivIcon, imgs.get(0));
                }
                // 昵称
                helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, productDetailResponse.getProductNameCn(), productDetailResponse.getProductNameTc(), productDetailResponse.getProductNameEn()));
                break;

            case "3":   // 用户
                UserInfoResponse userInfoResponse = item.getUserDetail();
                if (userInfoResponse == null) {
                    return;
                }
                // 头像
                ImageHelper.load(ivIcon, userInfoResponse.getAvatar());
                // 昵称
                helper.setText(R.id.tv_name, userInfoResponse.getNickName());
                break;
        }

        // 取消 or 新增关注
        TextView tvAttention = helper.getView(R.id.tv_attention);
        // Mutual follows get a gray stroke background, gray text and each_other_attention; others
        // get a red background, white text and the attention label.
        if (item.isMutualConcern()) {
            tvAttention.setBackgroundResource(R.drawable.shape_gray_stroke_big);
            tvAttention.setText(R.string.each_other_attention);
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            tvAttention.setBackgroundResource(R.drawable.shape_red_big);
            tvAttention.setText(R.string.attention);
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        helper.addOnClickListener(R.id.tv_attention);
    }
}
