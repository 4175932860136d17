/*
 * Binds store entries to item_shop rows: a logo, the gate number, a localized name, three
 * formatted counters and up to three label tags. Clicks on tv_into_shop and on the row root are
 * registered as child clicks. They therefore reach whatever child-click listener the host sets on
 * the adapter and are not handled here.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.request.UpdateStoreInfoReq;
import cn.tellazo.hbsj.data.response.StoreResponse2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<StoreResponse2, BaseViewHolder> {
    public ShopAdapter(List<StoreResponse2> data) {
        super(R.layout.item_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreResponse2 item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageHelper.load(ivIcon, item.getAvatar(), R.mipmap.ic_default_logo1);
        helper.setText(R.id.tv_gate_no, item.getGateNo());
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getStoreNameCn(), item.getStoreNameTc(), item.getStoreNameEn()));
        // Each counter fills the placeholder of its own format string, so a view count of 12 is
        // formatted through R.string.view_count.
        helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, item.getViewCount()));
        helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_count, item.getFansCount()));
        helper.setText(R.id.tv_comment_count, mContext.getString(R.string.comment_count, item.getCommentCount()));
        helper.addOnClickListener(R.id.tv_into_shop);
        helper.addOnClickListener(R.id.item);
        // setGone(id, false) hides a tag. All three are hidden first because row views are reused,
        // and tags from a previously bound store must not linger.
        helper.setGone(R.id.tag1, false);
        helper.setGone(R.id.tag2, false);
        helper.setGone(R.id.tag3, false);
        // i counts every label seen, but only indexes 0 to 2 fill tag1 to tag3, and only the
        // labelCn text is used. With five labels the last two are skipped, and with one label tag2
        // and tag3 stay hidden.
        int i = 0;
        for (UpdateStoreInfoReq.Label label : item.getLabels()) {
            if (i < 3) {
                if (i == 0) {
                    helper.setText(R.id.tag1, label.labelCn);
                    helper.setGone(R.id.tag1, true);
                }
                if (i == 1) {
                    helper.setText(R.id.tag2, label.labelCn);
                    helper.setGone(R.id.tag2, true);
                }
                if (i == 2) {
                    helper.setText(R.id.tag3, label.labelCn);
                    helper.setGone(R.id.tag3, true);
                }
            }
            i++;
        }
    }
}
