/*
 * Shows the merchant's store applications: avatar, store name, remark, a coloured review-status
 * badge and the application time. Clicks on the detail and off-sale buttons go to the outer
 * adapter's child-click listener.
 */
package cn.tellazo.hbsj.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

/**
 *  我的 店铺、提交审核
 *   reviewStatus=1待审核，2已通过，3已拒绝
 */
public class MerchantSpecialShopAdapter extends BaseQuickAdapter<StoreInfoResponse, BaseViewHolder> {

    public MerchantSpecialShopAdapter(List<StoreInfoResponse> data) {
        super(R.layout.item_merchant_special_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoResponse item) {
        helper.addOnClickListener(R.id.detailBtn);
        helper.addOnClickListener(R.id.offSaleBtn);

        ImageHelper.load((ImageView) helper.getView(R.id.pic), item.storeDetail.avatar);

        // Status codes are compared as strings. A value other than "1", "2" or "3" matches no
        // case, so this switch leaves the badge text, its background and the off-sale button as
        // they were.
        switch (item.reviewStatus) {
            case "1":
                helper.setText(R.id.status, "待审核");
                helper.setBackgroundRes(R.id.status, R.drawable.left_bottom_radius_yellow);
                helper.getView(R.id.offSaleBtn).setVisibility(View.GONE);
                break;
            case "2":
                helper.setText(R.id.status, "已通过");
                helper.setBackgroundRes(R.id.status, R.drawable.left_bottom_radius_blue);
                // For approved stores, the off-sale button shows only when item.status equals "1".
                helper.getView(R.id.offSaleBtn).setVisibility(item.status.equals("1") ? View.VISIBLE : View.GONE);
                break;
            case "3":
                helper.setText(R.id.status, "已拒绝");
                helper.setBackgroundRes(R.id.status, R.drawable.left_bottom_radius_red);
                helper.getView(R.id.offSaleBtn).setVisibility(View.GONE);
                break;
        }

        helper.setText(R.id.name, item.storeDetail.storeNameCn);
        helper.setText(R.id.desc, item.remark);
        String timeStr = "申请于:" + item.createdTime.replace("T", " ");
        // Only approved entries get a second part, built from reviewTime with the same T-to-space
        // change and joined by a separator, so the line reads as application time, then online
        // time.
        if (item.reviewStatus.equals("2")) {
            timeStr += " | 上线于:" + item.reviewTime.replace("T", " ");
        }
        helper.setText(R.id.time, timeStr);
    }
}
