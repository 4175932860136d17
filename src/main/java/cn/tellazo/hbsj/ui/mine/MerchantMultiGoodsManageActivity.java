/*
 * Lists a store's fast goods, either on sale or off sale, and applies one batch action to the rows
 * the user selects. Tapping a row's child flips the selected flag kept on that item. Either button
 * first collects the selected ids from the loaded rows and stops with a toast if there are none.
 * The status button switches them to the opposite state, and the delete button asks for
 * confirmation first. onDone then toasts, posts FastGoodsListRefreshEvent for other lists and
 * refreshes this one.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.FastGoodsMultiBatchAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.event.FastGoodsListRefreshEvent;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量管理：选中的商品批量上架 / 下架 / 删除
 */
public class MerchantMultiGoodsManageActivity extends BaseListActivity<FastGoodsResponse> {
    @BindView(R.id.statusBtn)
    TextView statusBtn;

    /**
     * Store whose goods are listed, from the "storeId" extra.
     */
    private String mStoreId;
    /**
     * true：列表为在售商品，操作为下架
     */
    private boolean mOnSale;

    public static Intent newIntent(Context context, String storeId, String status) {
        Intent intent = new Intent(context, MerchantMultiGoodsManageActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_merchant_multi_goods_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mStoreId = getIntent().getStringExtra("storeId");
        // True only for the exact "onSale" extra; anything else, including a missing extra, lists
        // off-sale goods. Read before super.initView so the list request sees it.
        mOnSale = "onSale".equals(getIntent().getStringExtra("status"));
        super.initView(savedInstanceState);
        // The button offers the opposite of the listed state.
        statusBtn.setText(mOnSale ? R.string.off_sale : R.string.on_sale);
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.batch_manage);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new FastGoodsMultiBatchAdapter(null);
    }

    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FastGoodsResponse bean = (FastGoodsResponse) adapter.getData().get(position);
        // Selection lives on the item itself; only this row is redrawn.
        bean.selected = !bean.selected;
        adapter.notifyItemChanged(position);
    }

    @Override
    public void getData() {
        // Requests status "1" for on-sale goods and "0" otherwise; the seven nulls leave the other
        // filters unset.
        startTask(CommonBiz.getInstance().agentFastGoodsList(mPageIndex, mStoreId, mOnSale ? "1" : "0",
                null, null, null, null, null, null, null), response ->
                doSuc(response.data.getRecords(), response.data.getPages()));
    }

    @OnClick({R.id.statusBtn, R.id.delBtn})
    public void onClick(View view) {
        // Only rows loaded into the adapter can be selected and sent.
        List<String> ids = new ArrayList<>();
        for (FastGoodsResponse bean : mAdapter.getData()) {
            if (bean.selected) {
                ids.add(bean.getId());
            }
        }
        if (ids.isEmpty()) {
            ToastHelper.show(this, R.string.please_select_goods);
            return;
        }
        // Ids are sent as one comma-separated string, e.g. ids a and b become "a,b".
        String idStr = TextUtils.join(",", ids);
        if (view.getId() == R.id.statusBtn) {
            // Sends the opposite of the listed state, so an on-sale list is taken off sale; the
            // success text follows the same choice.
            startTask(CommonBiz.getInstance().agentFastGoodsChangeStatus(!mOnSale, idStr),
                    response -> onDone(getString(mOnSale ? R.string.off_sale_success : R.string.on_sale_success)));
        } else {
            new MyAlertDialog(this).builder()
                    .setTitle(getString(R.string.warm_tip))
                    .setMsg(getString(R.string.confirm_del))
                    .setPositiveButton(getString(R.string.confirm), v -> startTask(CommonBiz.getInstance().agentFastGoodsDel(idStr),
                            response -> onDone(getString(R.string.del_success))))
                    .setNegativeButton(getString(R.string.cancel), null).show();
        }
    }

    /**
     * Shared success step for both actions: other goods lists are told to reload through the
     * event, and this list refreshes so the changed goods drop out.
     */
    private void onDone(String msg) {
        ToastHelper.show(this, msg);
        EventBus.getDefault().post(new FastGoodsListRefreshEvent());
        refresh();
    }
}
