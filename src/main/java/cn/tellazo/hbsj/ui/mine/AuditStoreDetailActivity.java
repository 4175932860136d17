/*
 * Shows a single brand store application, loaded by the id from the intent, and lets the reviewer
 * approve or reject it with the same dialogs as the review list. loadData fetches the detail into
 * bean, and setViews fills in the fields. After each successful audit, loadData runs again, so the
 * screen reads the new review status and shows or hides the reject frame and the audit button to
 * match. If there is no id, nothing is requested.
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
import cn.tellazo.hbsj.data.response.AuditStoreDetailResponse;
import cn.tellazo.hbsj.widget.ApplySpecialShopDialog;

import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.widget.MyAlertDialog;

/**
 * 入驻品牌审核详情
 */
public class AuditStoreDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.rejectFrame)
    LinearLayout rejectFrame;
    @BindView(R.id.rejectReason)
    TextView rejectReason;
    @BindView(R.id.btn)
    TextView btn;

    /**
     * The application id from the intent, used both for the detail request and for audits.
     */
    private String id;
    /**
     * The latest detail from the server; it is null until the first load finishes, and setViews
     * does nothing while it is null.
     */
    private AuditStoreDetailResponse bean;

    public static Intent newIntent(Context context, String id){
        Intent intent = new Intent(context, AuditStoreDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    private void setViews(){
        if(bean != null){
            shopName.setText(bean.getAgentName());
            name.setText(bean.getPersonName());
            // Gender "1" shows male, any other non-empty value shows female, and an empty value
            // shows nothing.
            gender.setText(TextUtils.isEmpty(bean.getGender())?"":getString(bean.getGender().equals("1")?R.string.male:R.string.female));
            mobile.setText(bean.getMobile());
            time.setText(bean.getApplyTime());

            // The reject frame shows only when the review status is "3"; an empty or any other
            // status hides it.
            rejectFrame.setVisibility(TextUtils.isEmpty(bean.getReviewStatus()) || !bean.getReviewStatus().equals("3")?View.GONE:View.VISIBLE);
            // The reason text is set in every case, but it only shows when the frame above is
            // visible.
            rejectReason.setText(bean.getNoPassReason());

            // The audit button shows only for status "1"; for example, a rejected application
            // ("3") shows its reason and no button.
            btn.setVisibility(TextUtils.isEmpty(bean.getReviewStatus()) || !bean.getReviewStatus().equals("1")?View.GONE:View.VISIBLE);
        }
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.activity_audit_store_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.store_detail));
        id = getIntent().getStringExtra("id");

        // Without an id, no request is made and the fields keep their layout defaults.
        if(!TextUtils.isEmpty(id)){
            loadData();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void clicked(View v){
        switch (v.getId()){
            // The audit uses the intent id, not bean, so the request does not depend on the loaded
            // detail.
            case R.id.btn://审核
                new MyAlertDialog(this).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.sure_agree_store_audit)).setCanceledOnTouchOutside(false).setCancelable(false).setPositiveButton(getString(R.string.confirm),
                        v2->{
                    audit(id, true, null);
                }).setNegativeButton(getString(R.string.reject), v2->{
                    new ApplySpecialShopDialog(this).builder().setTitle(getString(R.string.reject_reason))
                            .setHint(getString(R.string.please_input_reject_reason))
                            .setCanceledOnTouchOutside(false).setCancelable(false).setPositiveButton(getString(R.string.confirm), str ->{
                        // An empty reason sends no request, so the application keeps its status.
                        if(!TextUtils.isEmpty(str)){
                            audit(id, false, str);
                        }
                    }).setNegativeButton(getString(R.string.cancel), null).show();
                }).show();
                break;
            case R.id.iv_back: finish(); break;
        }
    }

    private void loadData() {
        // res.data replaces bean as a whole, and setViews redraws every field from it.
        startTask(CommonBiz.getInstance().storeApplayDetail(id), (DataResponse<AuditStoreDetailResponse> res) ->{
            bean = res.data;
            setViews();
        });
    }

    private void audit(String applyId, boolean isPass, String noPassReason){
        StoreAuditReq req = new StoreAuditReq();
        req.applyId = applyId;
        req.noPassReason = noPassReason;
        // After an audit, the detail is reloaded rather than a list; the new status then hides the
        // audit button once it is no longer "1".
        startTask(CommonBiz.getInstance().storeAudit(isPass, req), dataPageResponseDataResponseDataPageResponse -> loadData());
    }
}
