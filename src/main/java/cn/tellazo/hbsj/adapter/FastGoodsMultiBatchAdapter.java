/*
 * Lists goods for batch selection. Each row shows the first picture, name, stock and unformatted
 * price, plus a check button whose selected state follows the item's flag and whose taps reach the
 * host as child clicks.
 */
package cn.tellazo.hbsj.adapter;

import android.text.TextUtils;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class FastGoodsMultiBatchAdapter extends BaseQuickAdapter<FastGoodsResponse, BaseViewHolder> {

    public FastGoodsMultiBatchAdapter(List<FastGoodsResponse> data) {
        super(R.layout.item_fast_goods_multi_batch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastGoodsResponse item) {

        helper.addOnClickListener(R.id.checkBtn);
        helper.getView(R.id.checkBtn).setSelected(item.selected);

        if (!TextUtils.isEmpty(item.getPics())) {
            String[] pics = item.getPics().split(";");
            if (pics.length > 0) {
                ImageHelper.load(helper.getView(R.id.pic), pics[0]);
            }
        }
        helper.setText(R.id.name, item.getProductDetail());
        helper.setText(R.id.count, BaseApplication.getAppContext().getString(R.string.count) + "：" + item.getInStock());
        helper.setText(R.id.price, "￥" + item.getPrice());
        // setGone shows the off-sale picture only when status is "0" and removes it from layout
        // otherwise. An empty or null status counts as not off sale.
        helper.setGone(R.id.offSalePic, TextUtils.isEmpty(item.getStatus()) ? false : item.getStatus().equals("0"));

    }


}
