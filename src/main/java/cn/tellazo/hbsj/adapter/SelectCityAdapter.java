/*
 * Binds a list of CityResponse items to rows of the same item_select_province layout used for
 * provinces, and each row shows one name in tv_name.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CityResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter<CityResponse, BaseViewHolder> {
    public SelectCityAdapter(List<CityResponse> data) {
        super(R.layout.item_select_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityResponse item) {
        // The three city name variants (Cn, Tc, En) go to CommonUtils.getLanguageContent with
        // mContext, and its result is the only text set on the row.
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getCityNameCn(), item.getCityNameTc(), item.getCityNameEn()));
    }
}
