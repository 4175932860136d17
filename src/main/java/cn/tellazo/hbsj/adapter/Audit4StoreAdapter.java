/*
 * Binds agent store-audit applications into item_audit rows: agent name, applicant name with
 * mobile, apply time, and a review status whose text and color come from a status code. The audit
 * and detail buttons report taps through the adapter's child-click listener. The audit button
 * shows only while the application is still waiting.
 */
package cn.tellazo.hbsj.adapter;

import android.graphics.Color;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.data.response.AgentStoreAuditResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoria.common.base.BaseApplication;

import java.util.List;

public class Audit4StoreAdapter extends BaseQuickAdapter<AgentStoreAuditResponse, BaseViewHolder> {


    public Audit4StoreAdapter(List<AgentStoreAuditResponse> data) {
        super(R.layout.item_audit, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AgentStoreAuditResponse item) {

        helper.addOnClickListener(R.id.auditBtn);
        helper.addOnClickListener(R.id.detailBtn);

        helper.setText(R.id.name, item.getAgentName());
        // Labels and values are joined with a full-width colon, and name and mobile are separated
        // by a run of spaces.
        helper.setText(R.id.nameAndTel, BaseApplication.getAppContext().getString(R.string.name)+ "：" + item.getUserName() + "      " + item.getMobile());
        helper.setText(R.id.time, BaseApplication.getAppContext().getString(R.string.apply_time)+"：" + item.getApplyTime());

        // Codes other than "1", "2" or "3" keep this waiting text and leave the status color as it
        // was.
        String statusStr = BaseApplication.getAppContext().getString(R.string.apply_wait);
        switch (item.getReviewStatus()){
            case "1":
                statusStr = BaseApplication.getAppContext().getString(R.string.apply_wait);
                helper.setTextColor(R.id.status,Color.parseColor("#0070CF"));
                break;
            case "2":
                statusStr = BaseApplication.getAppContext().getString(R.string.approve_aggree);
                helper.setTextColor(R.id.status,Color.parseColor("#0070CF"));
                break;
            case "3":
                statusStr = BaseApplication.getAppContext().getString(R.string.approve_reject);
                helper.setTextColor(R.id.status,Color.parseColor("#F39A12"));
                break;
        }
        helper.setText(R.id.status, statusStr);

        // Only code "1" leaves the audit button visible; any other code removes it with GONE.
        helper.getView(R.id.auditBtn).setVisibility(item.getReviewStatus().equals("1") ? View.VISIBLE : View.GONE);
    }
}
