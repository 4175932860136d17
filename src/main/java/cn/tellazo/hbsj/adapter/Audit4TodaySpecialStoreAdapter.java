/*
 * Binds today-special store applications into item_audit_4_today_special_store rows. Each row
 * shows the store name and counts from the optional store detail, a remark, a shortened apply time
 * and a colored review status. Audit and detail taps go to the adapter's child-click listener, and
 * the audit button stays visible only for status "1".
 */
package cn.tellazo.hbsj.adapter;

import android.graphics.Color;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.base.BaseApplication;

import java.util.List;

public class Audit4TodaySpecialStoreAdapter extends BaseQuickAdapter<StoreInfoResponse, BaseViewHolder> {

    public Audit4TodaySpecialStoreAdapter(List<StoreInfoResponse> data) {
        super(R.layout.item_audit_4_today_special_store, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, StoreInfoResponse item) {

        helper.addOnClickListener(R.id.auditBtn);
        helper.addOnClickListener(R.id.detailBtn);

        // Without a store detail the name is blank and the three counts show "0".
        helper.setText(R.id.name, item.storeDetail != null ? item.storeDetail.storeNameCn : "");

        if (item.storeDetail != null){
            helper.setText(R.id.readCount, item.storeDetail.viewCount);
            helper.setText(R.id.fansCount, item.storeDetail.fansCount);
            helper.setText(R.id.appraiseCount, item.storeDetail.commentCount);
        }else{
            helper.setText(R.id.readCount, "0");
            helper.setText(R.id.fansCount,"0");
            helper.setText(R.id.appraiseCount,"0");
        }

        helper.setText(R.id.remark,BaseApplication.getAppContext().getString(R.string.note)+"："+item.remark);

        // The T separator becomes a space. When the result is longer than 11 characters,
        // everything from the first space on is cut, so a yyyy-MM-ddTHH:mm:ss value keeps only its
        // yyyy-MM-dd part; values of 11 characters or fewer are shown whole.
        String dateStr = item.applyTime.replace("T"," ");
        if (dateStr.length() > 11){
            dateStr = dateStr.substring(0, dateStr.indexOf(" "));
        }
        helper.setText(R.id.time, BaseApplication.getAppContext().getString(R.string.apply_time)+"："+dateStr);

        // Here waiting is orange while approved and rejected are both blue; unknown codes keep
        // this waiting text and the previous color.
        String statusStr = BaseApplication.getAppContext().getString(R.string.approve_wait);
        switch (item.reviewStatus){
            case "1":
                statusStr = BaseApplication.getAppContext().getString(R.string.approve_wait);
                helper.setTextColor(R.id.status,Color.parseColor("#F39A12"));
                break;
            case "2":
                statusStr = BaseApplication.getAppContext().getString(R.string.approve_aggree);
                helper.setTextColor(R.id.status,Color.parseColor("#0070CF"));
                break;
            case "3":
                statusStr = BaseApplication.getAppContext().getString(R.string.approve_reject);
                helper.setTextColor(R.id.status,Color.parseColor("#0070CF"));
                break;
        }
        helper.setText(R.id.status, statusStr);

        helper.getView(R.id.auditBtn).setVisibility(item.reviewStatus.equals("1") ? View.VISIBLE : View.GONE);
    }
}
