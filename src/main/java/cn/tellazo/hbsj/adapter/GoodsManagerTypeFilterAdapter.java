/*
 * Shows each filter option as one name view. Its selected state mirrors the item's selected flag,
 * and clicks on it go to the outer adapter's child-click listener.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.GoodsManageTypeFilterResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsManagerTypeFilterAdapter extends BaseQuickAdapter<GoodsManageTypeFilterResponse, BaseViewHolder> {

    public GoodsManagerTypeFilterAdapter(List<GoodsManageTypeFilterResponse> data) {
        super(R.layout.item_goods_manage_filter_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsManageTypeFilterResponse item) {
        helper.setText(R.id.name, item.name);
        // The selected state is read only while binding, so changing item.selected shows only
        // after the row is rebound.
        helper.getView(R.id.name).setSelected(item.selected);
        helper.addOnClickListener(R.id.name);
    }
}
