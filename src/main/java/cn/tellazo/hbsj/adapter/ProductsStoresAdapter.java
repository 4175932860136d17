/*
 * Mixes stores and products in one list: item type 1 uses item_shop and type 2 uses
 * item_goods_all. convert first fills the avatar and localized name that both layouts share. It
 * then branches on the holder's view type to fill store counters, click targets and label tags, or
 * product prices.
 */
package cn.tellazo.hbsj.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.request.UpdateStoreInfoReq;
import cn.tellazo.hbsj.data.response.ProductStoreResponse;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class ProductsStoresAdapter extends BaseMultiItemQuickAdapter<ProductStoreResponse, BaseViewHolder> {

    public ProductsStoresAdapter(List<ProductStoreResponse> data) {
        super(data);
        // These integer keys are the same ones the switch in convert branches on, so adding a type
        // means adding both a layout here and a case there.
        addItemType(1, R.layout.item_shop);
        addItemType(2, R.layout.item_goods_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductStoreResponse item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageHelper.load(ivIcon, item.getAvatar());
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getNameCn(), item.getNameTc(), item.getNameEn()));

        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_gate_no, item.getGateNo());
                helper.setText(R.id.tv_view_count, mContext.getString(R.string.view_count, item.getViewCount()));
                helper.setText(R.id.tv_fans_count, mContext.getString(R.string.fans_count, item.getFansCount()));
                helper.setText(R.id.tv_comment_count, mContext.getString(R.string.comment_count, item.getCommentCount()));

                // The enter-shop button and the whole item view are both registered as child-click
                // targets, so the host's child-click listener handles taps on either.
                helper.addOnClickListener(R.id.tv_into_shop);
                helper.addOnClickListener(R.id.item);

                // Tags are hidden before the loop because holders are reused between stores.
                helper.setGone(R.id.tag1, false);
                helper.setGone(R.id.tag2, false);
                helper.setGone(R.id.tag3, false);

                int i = 0;
                // i counts the label index. Labels after the third are skipped, and a label with
                // an empty labelCn leaves its tag hidden. For example, labels "A", "", "B" show
                // only tag1 and tag3.
                for (UpdateStoreInfoReq.Label label : item.getLabels()) {
                    if (i < 3) {
                        if (i == 0) {
                            if (!TextUtils.isEmpty(label.labelCn)) {
                                helper.setText(R.id.tag1, label.labelCn);
                                helper.setGone(R.id.tag1, true);
                            }
                        }
                        if (i == 1) {
                            if (!TextUtils.isEmpty(label.labelCn)) {
                                helper.setText(R.id.tag2, label.labelCn);
                                helper.setGone(R.id.tag2, true);
                            }
                        }
                        if (i == 2) {
                            if (!TextUtils.isEmpty(label.labelCn)) {
                                helper.setText(R.id.tag3, label.labelCn);
                                helper.setGone(R.id.tag3, true);
                            }
                        }
                    }
                    i++;
                }

                break;
            case 2:
                helper.setText(R.id.tv_price, "" + item.getPrice());
                TextView tv_original_price = helper.getView(R.id.tv_original_price);
                // This paint flag draws the original price struck through.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_original_price.setText("" + item.getOriginalPrice());

                // Product rows hide the browse and collection block that item_goods_all contains.
                helper.setGone(R.id.layout_browse_collection, false);

                break;
        }
    }

}
