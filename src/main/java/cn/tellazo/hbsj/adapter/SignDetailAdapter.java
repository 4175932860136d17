/*
 * Lists point records, and each row shows a localized reason, the update time formatted by
 * DateTimeUtils.timeToNew2, and the points earned.
 */
package cn.tellazo.hbsj.adapter;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.PointRecordResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.DateTimeUtils;

import java.util.List;

public class SignDetailAdapter extends BaseQuickAdapter<PointRecordResponse, BaseViewHolder> {
    public SignDetailAdapter(List<PointRecordResponse> data) {
        super(R.layout.item_sign_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointRecordResponse item) {
        // The Cn, Tc and En reasons go with mContext to CommonUtils.getLanguageContent.
        helper.setText(R.id.tv_reason, CommonUtils.getLanguageContent(mContext, item.getReasonCn(), item.getReasonTc(), item.getReasonEn()));
        helper.setText(R.id.tv_time, DateTimeUtils.timeToNew2(mContext, item.getUpdatedTime()));
        // A plus sign is always prepended, so a point value of 5 shows as +5.
        helper.setText(R.id.tv_point, "+" + item.getPoint());
    }
}
