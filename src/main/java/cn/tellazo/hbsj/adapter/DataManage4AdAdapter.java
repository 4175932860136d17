/*
 * Lists ad banners with the banner kind, its image and its click count.
 */
package cn.tellazo.hbsj.adapter;

import android.text.TextUtils;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.DataManageAdReportDataResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.widget.ImageHelper;

import java.util.List;

public class DataManage4AdAdapter extends BaseQuickAdapter<DataManageAdReportDataResponse, BaseViewHolder> {

    public DataManage4AdAdapter(List<DataManageAdReportDataResponse> data) {
        super(R.layout.item_data_manage_4_ad, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataManageAdReportDataResponse item) {

        // A banner type of "1" is labelled as a store banner, and any other non-empty value as a
        // main-page banner. Null or empty clears the label, so a recycled row shows no stale text.
        if (!TextUtils.isEmpty(item.getBannerType())) {
            helper.setText(R.id.name, item.getBannerType().equals("1") ? BaseApplication.getAppContext().getString(R.string.store_banner) : BaseApplication.getAppContext().getString(R.string.main_page_banner));
        } else {
            helper.setText(R.id.name, "");
        }
        ImageHelper.load(helper.getView(R.id.pic), item.getBannerUrl());
        helper.setText(R.id.clickCount, item.getClickCount());
    }
}
