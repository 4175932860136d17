/*
 * Lists brand store entry applications for review, one page at a time. From each row the reviewer
 * can approve, reject with a reason, or open the detail screen. Approve and reject both go through
 * audit, which builds a StoreAuditReq and calls refresh once the request succeeds. Rejecting opens
 * a second dialog for the reason and sends nothing if that reason is empty.
 */
package cn.tellazo.hbsj.ui.mine;

import android.text.TextUtils;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.Audit4StoreAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.StoreAuditReq;
import cn.tellazo.hbsj.data.response.AgentStoreAuditResponse;
import cn.tellazo.hbsj.widget.ApplySpecialShopDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.MyAlertDialog;

/**
 * 品牌入驻审核Fragment
 */
public class AuditManage4StoreFragment extends BaseListFragment<AgentStoreAuditResponse> {

    /**
     * The search keyword sent with the list request; nothing in this class sets it, so it stays
     * null.
     */
    private String searchKey;

    public static AuditManage4StoreFragment newInstance() {
        return new AuditManage4StoreFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_audit_manage;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new Audit4StoreAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AgentStoreAuditResponse bean = (AgentStoreAuditResponse) adapter.getData().get(position);
        switch (view.getId()){
            case R.id.auditBtn://审核
                // The confirm dialog ignores outside taps and the back key, so the reviewer has to
                // press confirm or reject.
                new MyAlertDialog(getContext()).builder().setTitle(getString(R.string.warm_tip))
                .setMsg(getString(R.string.sure_agree_store_audit)).setCanceledOnTouchOutside(false).setCancelable(false).setPositiveButton(getString(R.string.confirm),
                        v->{
                    // Approval sends no reason.
                    audit(bean.getId(), true, null);
                }).setNegativeButton(getString(R.string.reject), v->{
                    new ApplySpecialShopDialog(getContext()).builder().setTitle(getString(R.string.reject_reason))
                            .setHint(getString(R.string.please_input_reject_reason))
                            .setCanceledOnTouchOutside(false).setCancelable(false).setPositiveButton(getString(R.string.confirm), str ->{
                        // An empty reason sends no request, so the application stays as it was.
                        if(!TextUtils.isEmpty(str)){
                            audit(bean.getId(), false, str);
                        }
                    }).setNegativeButton(getString(R.string.cancel), null).show();
                }).show();
                break;
            case R.id.detailBtn://详情
                // The detail screen is opened by application id.
                startActivity(AuditStoreDetailActivity.newIntent(getContext(), bean.getId()));
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean itemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning true marks long presses as handled, so they do nothing else.
        return true;
    }

    @Override
    public void getData() {
        // The four trailing filters are null, so only the page index and the keyword shape the
        // request.
        startTask(CommonBiz.getInstance().storeApplayList(mPageIndex, searchKey
                , null, null, null, null),
                dataPageResponseDataResponse -> doSuc(dataPageResponseDataResponse.data.getRecords(), dataPageResponseDataResponse.data.getPages()));
    }


    private void audit(String applyId, boolean isPass, String noPassReason){
        StoreAuditReq req = new StoreAuditReq();
        req.applyId = applyId;
        req.noPassReason = noPassReason;
        // A successful audit refreshes the list so that rows show the new review state.
        startTask(CommonBiz.getInstance().storeAudit(isPass, req), dataPageResponseDataResponseDataPageResponse -> refresh());
    }

}
