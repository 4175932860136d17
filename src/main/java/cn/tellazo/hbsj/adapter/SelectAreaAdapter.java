/*
 * Binds a list of AreaResponse items to rows of the shared item_select_province layout, and each
 * row shows only a name in tv_name.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.AreaResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class SelectAreaAdapter extends BaseQuickAdapter<AreaResponse, BaseViewHolder> {
    public SelectAreaAdapter(List<AreaResponse> data) {
        super(R.layout.item_select_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaResponse item) {
        // The Cn, Tc and En area names go to CommonUtils.getLanguageContent along with the
        // adapter's context, and the value it returns becomes the row text.
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getAreaNameCn(), item.getAreaNameTc(), item.getAreaNameEn()));
    }
}
