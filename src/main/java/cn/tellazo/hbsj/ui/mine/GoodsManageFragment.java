/*
 * Shows a paged list of fast goods for a merchant, filtered by the sale status and optional store
 * id passed in the arguments. getData turns the status into a request code and sends it with the
 * filter fields that refreshData sets. A long press opens a row's right-side menu. The menu
 * buttons start put on sale, take off sale or delete through confirmation dialogs, or open the
 * editor. After each successful server action the list reloads, and a refresh event from the event
 * bus reloads it too.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.FastGoodsAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.event.FastGoodsListRefreshEvent;
import cn.tellazo.hbsj.data.response.FastGoodsResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.ToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsManageFragment extends BaseListFragment<FastGoodsResponse> {


    /**
     * Store id from the arguments; null when the fragment was made with the one-argument
     * newInstance. It is sent with each list request and passed to the edit screen.
     */
    private String mStoreId;
    /**
     * Status key from the arguments; getData turns it into the product_status code sent with the
     * list request.
     */
    protected String mStatus;
    /**
     * Filter values set together by refreshData and sent with every page request; they stay null
     * until refreshData is first called.
     */
    protected String mPriceLowStr;
    protected String mPriceHighStr;
    protected String mFirstCategoryId;
    protected String mKey;
    protected String mStartTimeStr;
    protected String mEndTiemStr;


    /**
     * Builds the fragment with only a status, so mStoreId will be null.
     */
    public static GoodsManageFragment newInstance(String status) {
        GoodsManageFragment myPublicFragment = new GoodsManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        myPublicFragment.setArguments(bundle);
        return myPublicFragment;
    }

    public static GoodsManageFragment newInstance(String status, String storeId) {
        GoodsManageFragment myPublicFragment = new GoodsManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("storeId", storeId);
        myPublicFragment.setArguments(bundle);
        return myPublicFragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_goods_manage;
    }

    @Override
    protected void initView(View contentView) {
        // Turns on the event bus so onRefreshEvent receives events. The arguments are read before
        // the base setup runs, so the fields are already set if that setup starts a load through
        // getData.
        setNeedOnBus(true);
        mStatus = getArguments().getString("status");
        mStoreId = getArguments().getString("storeId");
        super.initView(contentView);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new FastGoodsAdapter(null, "merchant");
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FastGoodsResponse bean = (FastGoodsResponse) baseQuickAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.blueBtn:
            case R.id.redBtn:
                // The action is chosen from the button's label text, not its id, so the two
                // buttons serve whatever actions the adapter labels them with. The row's menu is
                // then closed and the row redrawn.
                menuBtnClicked(view.getId(), ((TextView) view).getText().toString(), bean);
                bean.showRightMenu = false;
                baseQuickAdapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        FastGoodsResponse bean = (FastGoodsResponse) baseQuickAdapter.getData().get(position);
        // A tap on a row whose menu is open only closes the menu; otherwise it opens the editor
        // for that item.
        if (bean.showRightMenu) {
            bean.showRightMenu = false;
            baseQuickAdapter.notifyItemChanged(position);
        } else {
            startActivity(GoodsEditActivity.newIntent(getContext(), "edit", bean.getId(), mStoreId));
        }
    }

    @Override
    public boolean itemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        ((FastGoodsResponse) baseQuickAdapter.getData().get(position)).showRightMenu = true;
        // Returning true consumes the long press so the tap handler does not also run.
        baseQuickAdapter.notifyItemChanged(position);
        return true;
    }


    /**
     * Replaces every filter at once and restarts at page 1. For example, refreshData("tea", "10",
     * "50", "3", null, null) requests page 1 with that key, price range and category and with no
     * time bounds.
     */
    public void refreshData(String key, String lowPrice, String highPride, String categoryId, String startTime, String endTime) {
        mKey = key;
        mPriceLowStr = lowPrice;
        mPriceHighStr = highPride;
        mFirstCategoryId = categoryId;
        mStartTimeStr = startTime;
        mEndTiemStr = endTime;
        mPageIndex = 1;
        getData();
    }

    /**
     * Sets the left check button flag on every loaded row, then redraws the whole list.
     */
    public void showAllCheckBtns() {
        for (FastGoodsResponse bean : mAdapter.getData()) {
            bean.showLeftCheckBtn = true;
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getData() {
        String product_status = null;
        // onSale maps to 1 and offSale to 0; any other status leaves product_status null in the
        // request.
        switch (mStatus) {
            case "onSale":
                product_status = "1";
                break;
            case "offSale":
                product_status = "0";
                break;
        }


        startTask(CommonBiz.getInstance().agentFastGoodsList(mPageIndex, mStoreId
                , product_status, mStartTimeStr, mEndTiemStr, mPriceLowStr, mPriceHighStr, mFirstCategoryId, mKey, null), (response) -> {

            // The page's records and total page count go to doSuc in the base list class.
            doSuc(response.data.getRecords(), response.data.getPages());
        });
    }

    protected void menuBtnClicked(int id, String text, FastGoodsResponse bean) {
        // Actions are matched by comparing the label with localized string resources, so they
        // follow the displayed text.
        if (id == R.id.mainView) {
            startActivity(GoodsEditActivity.newIntent(getContext(), "edit", bean.getId(), mStoreId));
        } else if (text.equals(getString(R.string.on_sale))) {
            // The dialog cannot be closed by an outside touch or back; only confirm calls
            // changeStatus with true.
            new MyAlertDialog(getContext()).builder()
                    .setTitle(getString(R.string.warm_tip))
                    .setMsg(getString(R.string.on_sale_goods_tip))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), v -> changeStatus(true, bean, getString(R.string.on_sale_success)))
                    .setNegativeButton(getString(R.string.cancel), null).show();

        } else if (text.equals(getString(R.string.off_sale))) {
            new MyAlertDialog(getContext()).builder()
                    .setTitle(getString(R.string.warm_tip))
                    .setMsg(getString(R.string.off_sale_goods_tip))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), v -> changeStatus(false, bean, getString(R.string.off_sale_success)))
                    .setNegativeButton(getString(R.string.cancel), null).show();

        } else if (text.equals(getString(R.string.edit))) {
            startActivity(GoodsEditActivity.newIntent(getContext(), "edit", bean.getId(), mStoreId));

        } else if (text.equals(getString(R.string.del))) {
            new MyAlertDialog(getContext()).builder()
                    .setTitle(getString(R.string.warm_tip))
                    .setMsg(getString(R.string.delete_goods_tip))
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm), v -> {
                        // On delete success the list reloads through refresh rather than dropping
                        // the row locally.
                        startTask(CommonBiz.getInstance().agentFastGoodsDel(bean.getId()), response -> {
                            ToastHelper.show(getContext(), getString(R.string.del_success));
                            refresh();
                        });
                    })
                    .setNegativeButton(getString(R.string.cancel), null).show();
        }
    }

    /**
     * Sends the new sale state for one item, where true means on sale; on success it shows msg and
     * reloads the list.
     */
    private void changeStatus(boolean onSale, FastGoodsResponse bean, String msg) {
        startTask(CommonBiz.getInstance().agentFastGoodsChangeStatus(onSale, bean.getId()), response -> {
            ToastHelper.show(getContext(), msg);
            refresh();
        });
    }

    /**
     * Delivered on the main thread, so refresh may touch the views. Events arrive only because
     * initView turned the bus on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(FastGoodsListRefreshEvent event) {
        refresh();
    }
}
