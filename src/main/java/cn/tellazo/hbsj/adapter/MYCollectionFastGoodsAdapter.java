/*
 * Lists saved fast-goods entries from the user's collection. Each row has a selection marker: its
 * visibility follows the adapter-wide mVisDel flag and its state follows the item's select flag.
 * The row then shows the store name, description, price, view and collect counts, and a
 * three-column picture grid that opens ImageActivity on tap.
 */
package cn.tellazo.hbsj.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;
import cn.tellazo.hbsj.data.response.MyFollowResponse;
import cn.tellazo.hbsj.ui.ImageActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyGridLayoutManager;

import java.util.List;

/**
 * 我的收藏 => 鲜品
 */
public class MYCollectionFastGoodsAdapter extends BaseQuickAdapter<MyFollowResponse, BaseViewHolder> {
    /**
     * Delete-mode flag shared by all rows. It is read only while binding, so after setVisDel the
     * caller must refresh the list before visible rows change.
     */
    private boolean mVisDel;

    public MYCollectionFastGoodsAdapter(List<MyFollowResponse> data) {
        super(R.layout.item_my_collection_fast_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowResponse item) {
        helper.setGone(R.id.iv_select, mVisDel);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ivSelect.setSelected(item.isSelect());
        // Marker clicks go to the outer child-click listener; nothing here flips the item's select
        // flag.
        helper.addOnClickListener(R.id.iv_select);
        FastGoodsResponse productDetailResponse = item.getFastProductDetail();
        // Without fast-product details the remaining views are cleared.
        if (productDetailResponse == null) {
            ((RecyclerView) helper.getView(R.id.rv_img)).setAdapter(null);
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.desc, "");
            helper.setText(R.id.tv_price, "");
            helper.setText(R.id.readNum, "");
            helper.setText(R.id.collectNum, "");
            return;
        }
        List<String> imgs = CommonUtils.urlsToList(productDetailResponse.getPics());
        RecyclerView rvImg = helper.getView(R.id.rv_img);
        PurchaseImageAdapter adapter = new PurchaseImageAdapter(imgs);
        rvImg.setAdapter(adapter);
        MyGridLayoutManager manager = new MyGridLayoutManager(mContext, 3);
        rvImg.setLayoutManager(manager);
        // Each lambda captures its own row's imgs, so a grid opens the viewer with its own
        // pictures and the tapped index.
        adapter.setOnItemClickListener((adapter1, view, position) -> mContext.startActivity(ImageActivity.newIntent(mContext, imgs, position)));
        helper.setText(R.id.tv_name, productDetailResponse.getStoreNameCn());
        helper.setText(R.id.desc, productDetailResponse.getProductDetail());
        helper.setText(R.id.tv_price, String.valueOf(productDetailResponse.getPrice()));
        helper.setText(R.id.readNum, productDetailResponse.getViewCount() + "浏览");
        helper.setText(R.id.collectNum, productDetailResponse.getCollectCount() + "收藏");
    }

    /**
     * Only stores the flag; no rows are redrawn here.
     */
    public void setVisDel(boolean visDel) {
        mVisDel = visDel;
    }
}
