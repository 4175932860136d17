/*
 * Shows one special-sale application, fetched by id, and lets a reviewer approve it with a sale
 * period or reject it with a reason. loadData fetches the detail and setViews maps reviewStatus:
 * "1" pending, "2" approved, "3" rejected. Any other value shows the pending label but hides the
 * review button. The button leads through nested dialogs to audit, which sends the decision and
 * then calls loadData again so the page shows the new status.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.StoreAuditReq;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.widget.AlertDialogUtils;
import cn.tellazo.hbsj.widget.ApplySpecialShopDialog;
import cn.tellazo.hbsj.widget.StartAndEndTimeSettingDialog;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.widget.MyAlertDialog;

/**
 * 今日特卖申请审核详情
 */
public class AuditTodaySpecialStoreDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.onSaleTime)
    TextView onSaleTime;
    @BindView(R.id.rejectFrame)
    LinearLayout rejectFrame;
    @BindView(R.id.rejectReason)
    TextView rejectReason;
    @BindView(R.id.btn)
    TextView btn;

    /**
     * Application id from the "id" extra; used for loading and as applyId in audit.
     */
    private String id;

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, AuditTodaySpecialStoreDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_audit_today_special_store_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.special_shop_detail));
        id = getIntent().getStringExtra("id");
        // With no id nothing is requested and the views keep their layout defaults.
        if (!TextUtils.isEmpty(id)) {
            loadData();
        }
    }

    private void setViews(StoreInfoResponse bean) {
        // Prefers the name from the nested store detail and falls back to the name on the
        // application.
        shopName.setText(bean.storeDetail != null ? bean.storeDetail.storeNameCn : bean.storeNameCn);
        mobile.setText(bean.mobile);
        remark.setText(getString(R.string.note) + "：" + (bean.remark != null ? bean.remark : ""));
        // The "T" between date and time in the apply time is replaced by a space; a null time
        // shows nothing after the label.
        time.setText(getString(R.string.apply_time) + "：" + (bean.applyTime != null ? bean.applyTime.replace("T", " ") : ""));
        // A null status becomes "", which shows the pending label and hides both the sale time and
        // the button.
        String s = bean.reviewStatus == null ? "" : bean.reviewStatus;
        status.setText(s.equals("2") ? R.string.approve_aggree : s.equals("3") ? R.string.approve_reject : R.string.approve_wait);
        onSaleTime.setVisibility(s.equals("2") ? View.VISIBLE : View.GONE);
        onSaleTime.setText(getString(R.string.on_sale_time) + "：" + bean.beginTime + " ~ " + bean.endTime);
        rejectFrame.setVisibility(s.equals("3") ? View.VISIBLE : View.GONE);
        rejectReason.setText(bean.noPassReason);
        // 只有待审核的申请可以审核
        btn.setVisibility(s.equals("1") ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void clicked(View v) {
        switch (v.getId()) {
            case R.id.btn://审核
                // Positive button approves by opening a start/end date dialog; negative button
                // rejects by opening a reason dialog.
                new MyAlertDialog(this).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.sure_agree_store_audit)).setCanceledOnTouchOutside(true).setCancelable(true).setPositiveButton(getString(R.string.confirm),
                        v2 -> {
                            new StartAndEndTimeSettingDialog(this).builder().setTitle(getString(R.string.on_sale_time))
                                    .setCanceledOnTouchOutside(true).setCancelable(true)
                                    .setPositiveButton(getString(R.string.confirm), values -> {
                                        AlertDialogUtils.YearMonthDayBean startDate = values[0];
                                        AlertDialogUtils.YearMonthDayBean endDate = values[1];
                                        // Each date is joined as year-month-day with hyphens;
                                        // audit adds the times of day.
                                        audit(true, startDate.year + "-" + startDate.month + "-" + startDate.day
                                                , endDate.year + "-" + endDate.month + "-" + endDate.day, null);
                                    }).setNegativeButton(getString(R.string.cancel), null).show();
                        }).setNegativeButton(getString(R.string.reject), v2 -> {
                    new ApplySpecialShopDialog(this).builder().setTitle(getString(R.string.reject_reason))
                            .setHint(getString(R.string.please_input_reject_reason))
                            .setCanceledOnTouchOutside(false).setCancelable(false).setPositiveButton(getString(R.string.confirm), str -> {
                        // An empty reason sends nothing.
                        if (!TextUtils.isEmpty(str)) {
                            audit(false, null, null, str);
                        }
                    }).setNegativeButton(getString(R.string.cancel), null).show();
                }).show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void loadData() {
        // Each load redraws every view from the fresh response.
        startTask(CommonBiz.getInstance().specialStoreApplayDetail(id), (DataResponse<StoreInfoResponse> res) -> setViews(res.data));
    }

    /**
     * Approving sends begin and end as whole days, the start at 00:00:00 and the end at 23:59:59,
     * with a null reason. Rejecting passes null dates, so begin and end are left unset and only
     * the reason is sent. Either way the detail is reloaded afterwards.
     */
    private void audit(boolean isPass, String visitBeginTime, String visitEndTime, String noPassReason) {
        StoreAuditReq req = new StoreAuditReq();
        req.applyId = id;
        req.noPassReason = noPassReason;
        if (!TextUtils.isEmpty(visitBeginTime)) {
            req.beginTime = visitBeginTime + " 00:00:00";
            req.endTime = visitEndTime + " 23:59:59";
        }
        startTask(CommonBiz.getInstance().specialStoreAudit(isPass, req), r -> loadData());
    }
}
