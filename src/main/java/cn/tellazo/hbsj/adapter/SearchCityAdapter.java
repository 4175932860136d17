/*
 * Shows each city in search results as an item_search_city row. The row holds only the name that
 * CommonUtils.getLanguageContent returns for the Cn, Tc and En variants.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.CityResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class SearchCityAdapter extends BaseQuickAdapter<CityResponse, BaseViewHolder> {

    public SearchCityAdapter(List<CityResponse> data) {
        super(R.layout.item_search_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityResponse item) {
        helper.setText(R.id.tv_name, CommonUtils.getLanguageContent(mContext, item.getCityNameCn(), item.getCityNameTc(), item.getCityNameEn()));
    }

}
