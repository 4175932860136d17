/*
 * Lists today-special store applications for review, one page at a time. Approving first asks for
 * an on-sale date range, and rejecting asks for a reason; both paths then send specialStoreAudit
 * and refresh the list. Unlike the brand review list, the first confirm dialog here can be
 * dismissed by an outside tap or the back key, which sends nothing. The picked dates are joined as
 * year-month-day strings, and audit extends them to full-day timestamps.
 */
package cn.tellazo.hbsj.ui.mine;

import android.text.TextUtils;
import android.view.View;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.Audit4TodaySpecialStoreAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.StoreAuditReq;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.widget.AlertDialogUtils;
import cn.tellazo.hbsj.widget.ApplySpecialShopDialog;
import cn.tellazo.hbsj.widget.StartAndEndTimeSettingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.MyAlertDialog;

/**
 * 今日特价入驻审核Fragment
 */
public class AuditManage4TodaySepcialStoreFragment extends BaseListFragment<StoreInfoResponse> {

    public static AuditManage4TodaySepcialStoreFragment newInstance() {
        return new AuditManage4TodaySepcialStoreFragment();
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
        return new Audit4TodaySpecialStoreAdapter(null);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StoreInfoResponse bean = (StoreInfoResponse) adapter.getData().get(position);
        switch (view.getId()){
            case R.id.auditBtn://审核
                // This dialog is cancellable, and dismissing it without choosing sends no request.
                new MyAlertDialog(getContext()).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.sure_agree_store_audit)).setCanceledOnTouchOutside(true).setCancelable(true).setPositiveButton(getString(R.string.confirm),
                        v->{
                            new StartAndEndTimeSettingDialog(getActivity()).builder().setTitle(getString(R.string.on_sale_time))
                                    .setCanceledOnTouchOutside(true).setCancelable(true)
                            .setPositiveButton(getString(R.string.confirm), values->{
                                // values[0] is the start date and values[1] is the end date. Each
                                // is joined by plain concatenation, so a month or day below ten
                                // keeps a single digit.
                                AlertDialogUtils.YearMonthDayBean startDate = values[0];
                                AlertDialogUtils.YearMonthDayBean endDate = values[1];
                                audit(bean.id, true, startDate.year + "-" + startDate.month + "-" + startDate.day
                                        , endDate.year + "-" + endDate.month + "-" + endDate.day, null);
                            }).setNegativeButton(getString(R.string.cancel), null).show();
                }).setNegativeButton(getString(R.string.reject), v->{
                    new ApplySpecialShopDialog(getContext()).builder().setTitle(getString(R.string.reject_reason))
                            .setHint(getString(R.string.please_input_reject_reason))
                            .setCanceledOnTouchOutside(false).setCancelable(false).setPositiveButton(getString(R.string.confirm), str ->{
                        if(!TextUtils.isEmpty(str)){
                            // A rejection passes no dates, so audit leaves the time fields unset.
                            audit(bean.id, false, null, null, str);
                        }
                    }).setNegativeButton(getString(R.string.cancel), null).show();
                }).show();
                break;
            case R.id.detailBtn://详情
                // The detail screen is opened by the bean's id field.
                startActivity(AuditTodaySpecialStoreDetailActivity.newIntent(getActivity(), bean.id));
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean itemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return true;
    }

    @Override
    public void getData() {
        // All eleven filter arguments after the page index are null, so only paging shapes this
        // request.
        startTask(CommonBiz.getInstance().getAgentManageSpecialStores(mPageIndex, null
                , null, null, null, null, null, null, null, null, null, null),
                dataPageResponseDataResponse -> doSuc(dataPageResponseDataResponse.data.getRecords(), dataPageResponseDataResponse.data.getPages()));
    }


    private void audit(String applyId, boolean isPass, String visitBeginTime, String visitEndTime, String noPassReason){
        StoreAuditReq req = new StoreAuditReq();
        req.applyId = applyId;
        req.noPassReason = noPassReason;
        // Only the start date is checked; the approve path always passes both dates together, and
        // a rejection passes neither.
        if(!TextUtils.isEmpty(visitBeginTime)){
            // The start date begins at midnight and the end date runs to its last second, so
            // "2024-3-5" to "2024-3-5" becomes "2024-3-5 00:00:00" to "2024-3-5 23:59:59".
            req.beginTime = visitBeginTime + " 00:00:00";
            req.endTime = visitEndTime + " 23:59:59";
        }
        // A successful audit refreshes the list so that rows show the new state.
        startTask(CommonBiz.getInstance().specialStoreAudit(isPass, req), dataPageResponseDataResponseDataPageResponse -> refresh());
    }

}
