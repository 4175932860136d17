/*
 * Fills each cell of a post's image grid with one URL string, passed unchanged to
 * ImageHelper.load. PurchaseAdapter creates one of these adapters for each bound post.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import cn.tellazo.hbsj.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class PurchaseImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PurchaseImageAdapter(List<String> data) {
        super(R.layout.item_purchase_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageHelper.load(ivIcon, item);
    }

}
