/*
 * Shows each banner picture type option as a single name row in item_banner_pic_type_select. It
 * also carries a public isMultiSelect flag, which stays false until a caller changes it.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.BannerPicTypeSelectResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BannerPicTypeMultiSelectAdapter extends BaseQuickAdapter<BannerPicTypeSelectResponse, BaseViewHolder> {

    public boolean isMultiSelect = false;

    public BannerPicTypeMultiSelectAdapter(List<BannerPicTypeSelectResponse> data) {
        super(R.layout.item_banner_pic_type_select, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BannerPicTypeSelectResponse item) {

        helper.setText(R.id.name, item.name);

    }
}
