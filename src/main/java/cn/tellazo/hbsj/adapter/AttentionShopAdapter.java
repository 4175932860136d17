/*
 * Binds each followed-store entry into an item_attention_shop row. The nested store detail
 * supplies the avatar, gate number, localized name, the three counts and up to three labels, while
 * the entry itself sets the follow button's text. Taps on that button go to the adapter's
 * child-click listener, which the hosting screen sets.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.data.response.StoreResponse3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.CircleImageView;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class AttentionShopAdapter extends BaseQuickAdapter<MyFollowResponse, BaseViewHolder> {

    public AttentionShopAdapter(List<MyFollowResponse> data) {
        super(R.layout.item_attention_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse item) {

        StoreResponse3 storeResponse2 = item.getStoreDetail();
        // An entry without a store detail returns before any view is touched.
        if (storeResponse2 == null) {
            return;
        }

        CircleImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageHelper.load(ivIcon, storeResponse2.getAvatar());

        helper.setText(R.id.tv_gate_no, storeResponse2.getGateNo());
        // The Chinese, traditional and English name variants go to CommonUtils.getLanguageContent
        // together with the context, and its result is shown as the name.
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, storeResponse2.getStoreNameCn(),
                storeResponse2.getStoreNameTc(), storeResponse2.getStoreNameEn()));
        // Each count is passed as the format argument of its string resource rather than shown
        // bare.
        helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, storeResponse2.getViewCount()));
        helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_count, storeResponse2.getFansCount()));
        helper.setText(R.id.tv_comment_count, mContext.getString(R.string.comment_count, storeResponse2.getCommentCount()));

        TextView tvAttention = helper.getView(R.id.tv_attention);

        // Both branches use the same gray outline and gray text; only the label differs, with
        // mutual followers getting the each-other text and others the cancel text.
        if (item.isMutualConcern()) {
            tvAttention.setBackgroundResource(R.drawable.shape_gray_stroke_big);
            tvAttention.setText(R.string.each_other_attention);
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        } else {
            tvAttention.setBackgroundResource(R.drawable.shape_gray_stroke_big);
            tvAttention.setText(R.string.cancel_attention);
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        // All three tag slots are hidden first so a recycled row never keeps labels from a
        // previous store; the loop then reveals one slot per label.
        helper.setGone(R.id.tag1, false);
        helper.setGone(R.id.tag2, false);
        helper.setGone(R.id.tag3, false);
        if (storeResponse2.getLabels() != null){
            // Only the first three labels are shown, always by their labelCn text: with two
            // labels, tag1 and tag2 appear and tag3 stays gone, and a fourth label hits the break.
            for (int i = 0; i < storeResponse2.getLabels().size(); i++) {
                if (i == 0){
                    helper.setGone(R.id.tag1, true);
                    helper.setText(R.id.tag1,storeResponse2.getLabels().get(i).labelCn);
                }else if (i == 1){
                    helper.setGone(R.id.tag2, true);
                    helper.setText(R.id.tag2,storeResponse2.getLabels().get(i).labelCn);
                }else if (i == 2){
                    helper.setGone(R.id.tag3, true);
                    helper.setText(R.id.tag3,storeResponse2.getLabels().get(i).labelCn);
                }else {
                    break;
                }
            }
        }

        helper.addOnClickListener(R.id.tv_attention);
    }
}
