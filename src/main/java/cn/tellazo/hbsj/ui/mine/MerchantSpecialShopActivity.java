/*
 * Lists the signed-in merchant's today-special applications in a paged list, lets the merchant
 * submit a new application with a remark, and lets them take a listed entry off sale. The store id
 * is read once in initView. getData passes it as the last argument of the shared agent query, with
 * every other filter null. The apply and off-sale actions each call the server first and refresh
 * the list only after the call succeeds.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MerchantSpecialShopAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.request.HotStoreForbidReq;
import cn.tellazo.hbsj.data.request.SpecialStoreAddReq;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.widget.ApplySpecialShopDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

/**
 * 商家的今日特卖申请：列表、申请、下架
 */
public class MerchantSpecialShopActivity extends BaseListActivity<StoreInfoResponse> {

    /**
     * Store of the signed-in user, set in initView; it is the only non-null filter getData sends.
     */
    private String storeId;

    public static Intent newIntent(Context context) {
        return new Intent(context, MerchantSpecialShopActivity.class);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_merchant_special_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Assigned before super.initView, so storeId is already set when the base class's own
        // setup runs.
        storeId = UserManager.getInstance().getUserType(this).getStoreId();
        super.initView(savedInstanceState);
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.today_special_shop);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MerchantSpecialShopAdapter(null);
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, so bean is the row whose button was
        // tapped.
        StoreInfoResponse bean = (StoreInfoResponse) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.detailBtn:
                startActivity(AgentSpecialStoreDetailActivity.newIntent(this, bean));
                break;
            case R.id.offSaleBtn:
                new MyAlertDialog(this).builder().setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_off_sale_special)).setCanceledOnTouchOutside(true).setCancelable(true)
                        .setPositiveButton(getString(R.string.confirm), v -> {
                            HotStoreForbidReq req = new HotStoreForbidReq();
                            // The off-sale request names the entry by the application's own id
                            // (bean.id), not by the store id.
                            req.hotActionApplyId = bean.id;
                            // On success a toast confirms the change and refresh reloads the list,
                            // so the row shows its new state.
                            startTask(CommonBiz.getInstance().specialStoreForbid(req), r -> {
                                ToastHelper.show(this, R.string.off_sale_success);
                                refresh();
                            });
                        }).setNegativeButton(getString(R.string.cancel), null).show();
                break;
        }
    }

    @OnClick(R.id.applyBtn)
    public void apply(View view) {
        // Neither a tap outside nor the back key closes this dialog, so it ends only through
        // confirm or cancel.
        new ApplySpecialShopDialog(this).builder().setTitle(getString(R.string.apply_today_special))
                .setHint(getString(R.string.note))
                .setCanceledOnTouchOutside(false).setCancelable(false).setPositiveButton(getString(R.string.confirm), str -> {
            // The text typed in the dialog becomes the application's remark.
            SpecialStoreAddReq req = new SpecialStoreAddReq();
            req.remark = str;
            startTask(CommonBiz.getInstance().specialStoreAdd(req), r -> {
                ToastHelper.show(this, R.string.apply_submited);
                refresh();
            });
        }).setNegativeButton(getString(R.string.cancel), null).show();
    }

    @Override
    public void getData() {
        // mPageIndex selects the page, and doSuc receives that page's records together with the
        // total page count.
        startTask(CommonBiz.getInstance().getAgentManageSpecialStores(mPageIndex, null
                , null, null, null, null, null, null, null, null, null, storeId),
                r -> doSuc(r.data.getRecords(), r.data.getPages()));
    }
}
