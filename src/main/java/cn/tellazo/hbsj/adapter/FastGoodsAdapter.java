/*
 * Lists goods for management. The two action buttons' labels and visibility depend on the mode
 * string given at construction, "merchant" or "agent", and on each item's status, where "1" marks
 * on sale and "0" off sale. Both buttons report taps as child clicks, so the host tells actions
 * apart by button id whatever label is shown.
 */
package cn.tellazo.hbsj.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.widget.ImageHelper;

import java.text.DecimalFormat;
import java.util.List;

public class FastGoodsAdapter extends BaseQuickAdapter<FastGoodsResponse, BaseViewHolder> {
    /**
     * Compared with "merchant" and "agent" on every bind; any other value sets no button labels.
     */
    String mType;

    public FastGoodsAdapter(List<FastGoodsResponse> data, String type) {
        super(R.layout.item_fast_goods, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FastGoodsResponse item) {
        helper.addOnClickListener(R.id.blueBtn);
        helper.addOnClickListener(R.id.redBtn);
        helper.setText(R.id.name, item.getProductDetail());
        helper.setText(R.id.count, BaseApplication.getAppContext().getString(R.string.count) + "：" + item.getInStock());
        try {
            // The price is parsed and formatted with two decimals, so 12.5 shows as ￥12.50 and 0.5
            // as ￥.50, since # requires no leading digit. A price that fails to parse is shown as
            // the raw string.
            double price = Double.parseDouble(item.getPrice());
            DecimalFormat df = new DecimalFormat("#.00");
            helper.setText(R.id.price, "￥" + df.format(price));
        } catch (Exception e) {
            helper.setText(R.id.price, "￥" + item.getPrice());
        }
        if (!TextUtils.isEmpty(item.getPics())) {
            // Pics holds semicolon-separated entries and only the first is shown. The length check
            // matters because a value of only separators, such as ";", splits to an empty array.
            String[] pics = item.getPics().split(";");
            if (pics.length > 0) {
                ImageHelper.load(helper.getView(R.id.pic), item.getPics().split(";")[0]);
            }
        }
        helper.getView(R.id.offSalePic).setVisibility(item.getStatus().equals("0") ? View.VISIBLE : View.GONE);
        // setVisible switches between VISIBLE and INVISIBLE, so a hidden menu or button keeps its
        // space.
        helper.setVisible(R.id.menuFrame, item.showRightMenu);
        // Both buttons are shown again before the mode branches, because the agent branch hides
        // the blue button for on-sale items and a recycled row would otherwise stay hidden.
        helper.setVisible(R.id.redBtn, true);
        helper.setVisible(R.id.blueBtn, true);

        if (mType.equals("merchant")) {
            // 商户版
            if (item.getStatus().equals("1")) {
                //上架
                helper.setText(R.id.blueBtn, BaseApplication.getAppContext().getString(R.string.edit));
                helper.setText(R.id.redBtn, BaseApplication.getAppContext().getString(R.string.off_sale));
            } else if (item.getStatus().equals("0")) {
                // 下架
                helper.setText(R.id.blueBtn, BaseApplication.getAppContext().getString(R.string.on_sale));
                helper.setText(R.id.redBtn, BaseApplication.getAppContext().getString(R.string.del));
            }
        } else if (mType.equals("agent")) {
            // 代理商版
            if (item.getStatus().equals("1")) {
                //上架
                helper.setVisible(R.id.blueBtn, false);
                helper.setText(R.id.redBtn, BaseApplication.getAppContext().getString(R.string.off_sale));
            } else if (item.getStatus().equals("0")) {
                // 下架
                helper.setText(R.id.blueBtn, BaseApplication.getAppContext().getString(R.string.on_sale));
                helper.setText(R.id.redBtn, BaseApplication.getAppContext().getString(R.string.del));
            }
        }

    }
}
