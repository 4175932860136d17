/*
 * Binds each browsing-history entry to an item_shop row using the store nested inside it: avatar,
 * gate number, localized name, three formatted counters and up to three label tags. It then
 * registers the enter-shop button as a child click target. An entry with no nested store binds
 * nothing.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.MyViewResponse;
import cn.tellazo.hbsj.data.response.StoreResponse3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

/**
 * 我的足迹-浏览过的店铺
 */
public class MyTrackShopAdapter extends BaseQuickAdapter<MyViewResponse, BaseViewHolder> {

    public MyTrackShopAdapter(List<MyViewResponse> data) {
        super(R.layout.item_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyViewResponse item) {
        StoreResponse3 storeResponse = item.getStoreDetail();
        if (storeResponse == null) {
            return;
        }

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageHelper.load(ivIcon, storeResponse.getAvatar());

        helper.setText(R.id.tv_gate_no, storeResponse.getGateNo());
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, storeResponse.getStoreNameCn(), storeResponse.getStoreNameTc(), storeResponse.getStoreNameEn()));
        // Each counter is inserted into its format string resource, so the wording around the
        // number comes from the resource, not from this code.
        helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, storeResponse.getViewCount()));
        helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_count, storeResponse.getFansCount()));
        helper.setText(R.id.tv_comment_count, mContext.getString(R.string.comment_count, storeResponse.getCommentCount()));

        // All three tags are hidden first because holders are reused between rows, so only the
        // tags the loop below fills become visible again.
        helper.setGone(R.id.tag1, false);
        helper.setGone(R.id.tag2, false);
        helper.setGone(R.id.tag3, false);
        if (storeResponse.getLabels() != null) {
            // Label i goes to tag i+1, and the loop stops at the fourth label. With two labels,
            // tag1 and tag2 show and tag3 stays hidden. With five labels, i == 3 reaches the
            // break.
            for (int i = 0; i < storeResponse.getLabels().size(); i++) {
                if (i == 0) {
                    helper.setGone(R.id.tag1, true);
                    helper.setText(R.id.tag1, storeResponse.getLabels().get(i).labelCn);
                } else if (i == 1) {
                    helper.setGone(R.id.tag2, true);
                    helper.setText(R.id.tag2, storeResponse.getLabels().get(i).labelCn);
                } else if (i == 2) {
                    helper.setGone(R.id.tag3, true);
                    helper.setText(R.id.tag3, storeResponse.getLabels().get(i).labelCn);
                } else {
                    break;
                }
            }
        }

        // Registers the enter-shop button with the adapter's child-click listener, so the host can
        // tell it apart from a tap on the whole row.
        helper.addOnClickListener(R.id.tv_into_shop);
    }

}
