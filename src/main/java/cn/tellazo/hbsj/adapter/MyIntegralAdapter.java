/*
 * Binds each points record row: the localized reason, the update time and a signed point amount.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.PointRecordResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;

import java.util.List;

public class MyIntegralAdapter extends BaseQuickAdapter<PointRecordResponse, BaseViewHolder> {

    public MyIntegralAdapter(List<PointRecordResponse> data) {
        super(R.layout.item_my_integral, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointRecordResponse item) {
        helper.setText(R.id.tv_reason, CommonUtils.getLanguageContent(mContext, item.getReasonCn(), item.getReasonTc(), item.getReasonEn()));
        // Every "T" is replaced by a space, so an ISO-style timestamp shows its date and time
        // separated by a space.
        helper.setText(R.id.tv_time, item.getUpdatedTime().replace("T", " "));
        String point = "";
        // Point type 1 prefixes "+", type 2 prefixes "-", and any other type shows the bare
        // number; e.g. type 2 with 50 points shows "-50".
        if (1 == item.getPointType()) {
            point = "+";
        } else if (2 == item.getPointType()) {
            point = "-";
        }
        point += item.getPoint();
        helper.setText(R.id.tv_point, point);
    }
}
