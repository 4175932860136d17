/*
 * Lists individual SKUs, and each row shows a localized name, the price prefixed with a yuan sign,
 * and the stock count inserted into the in_stock_ format string.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.SkuResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class SpecificationsAdapter2 extends BaseQuickAdapter<SkuResponse, BaseViewHolder> {

    public SpecificationsAdapter2(List<SkuResponse> data) {
        super(R.layout.item_specifications2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuResponse item) {
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getSkuNameCn(), item.getSkuNameTc(), item.getSkuNameEn()));
        // The price is shown after the ¥ sign exactly as getPrice returns it, with no rounding or
        // formatting.
        helper.setText(R.id.tv_price, "¥" + item.getPrice());
        // The stock count is concatenated to an empty string first, so the format receives a
        // String: a stock of 12 is passed as "12".
        helper.setText(R.id.tv_in_stock, mContext.getResources().getString(R.string.in_stock_,"" + item.getInStock()));
    }
}
