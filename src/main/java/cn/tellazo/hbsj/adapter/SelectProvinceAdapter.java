/*
 * Binds a list of ProvinceResponse items to item_select_province rows, and each row shows a single
 * name in tv_name.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.ProvinceResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class SelectProvinceAdapter extends BaseQuickAdapter<ProvinceResponse, BaseViewHolder> {
    public SelectProvinceAdapter(List<ProvinceResponse> data) {
        super(R.layout.item_select_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceResponse item) {
        // The Cn, Tc and En province names and the adapter's context go to
        // CommonUtils.getLanguageContent, and the string it returns is placed in tv_name.
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getProvinceNameCn(), item.getProvinceNameTc(), item.getProvinceNameEn()));
    }
}
