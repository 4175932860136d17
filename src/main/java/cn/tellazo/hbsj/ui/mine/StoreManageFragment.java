/*
 * A paged store list shown in one of two modes, "store" or "special", chosen by the "type"
 * argument. getData picks the request for the mode, hands each page's records to doSuc and clears
 * the host activity's select-all button. The host drives it from outside: the refresh methods set
 * filters, and the check-button methods switch selection mode and select items. Taps on a row's
 * check button keep the host's select-all button in step. Menu actions flip a single entry's
 * status and reload, batchStop does the same for every selected store, and a StoreCreatedEvent
 * reloads the list.
 */
package cn.tellazo.hbsj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.StoreAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.event.StoreCreatedEvent;
import cn.tellazo.hbsj.data.request.HotStoreForbidReq;
import cn.tellazo.hbsj.data.request.StoreForbitReq;
import cn.tellazo.hbsj.data.response.StoreInfoResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListFragment;
import com.ralnoria.common.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreManageFragment extends BaseListFragment<StoreInfoResponse> implements StoreAdapter.OnMenuItemClicked {


    @BindView(R.id.createStoreBtn)
    LinearLayout createStoreBtn;


    private String searchKey;


    private String provinceId;
    /**
     * Read from AppUtil in initView and sent as the city filter of the store query.
     */
    private String cityId;
    private String firstCategory;
    /**
     * Set by both refresh methods and shared by the two query branches, so a value set in one mode
     * stays in place until it is overwritten.
     */
    private String status;
    /**
     * Either "store" or "special". Any other value makes getData send no request, and
     * onMenuItemClick handles it like "special".
     */
    protected String mType;
    /**
     * Remembered so that pages loaded later in store mode get the same check-button visibility as
     * the rows already shown.
     */
    private boolean showLeftCheckBtn = false;
    /**
     * The start and end time are sent only by the "special" query.
     */
    private String startTime;
    private String endTime;

    /**
     * initView reads the type back from the "type" argument, so the fragment needs to be built
     * here; without arguments, getArguments() returns null and initView fails.
     */
    public static StoreManageFragment newInstance(String type) {
        StoreManageFragment myPublicFragment = new StoreManageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        myPublicFragment.setArguments(bundle);
        return myPublicFragment;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_store_manage;
    }


    @Override
    protected void initView(View contentView) {
        setNeedOnBus(true);
        mType = getArguments().getString("type");

        provinceId = AppUtil.getProvinceId(getContext());
        cityId = AppUtil.getCityId(getContext());
        // mType and cityId are filled before super.initView so they are ready for getAdapter and
        // getData, which read them.
        super.initView(contentView);
        // The create button is shown only in store mode; setCreateBtnVisiable can change this
        // later.
        createStoreBtn.setVisibility(this.mType.equals("store") ? View.VISIBLE : View.GONE);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new StoreAdapter(null, mType, this);
    }

    @Override
    public void itemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Only check-button taps are handled. The tap flips the row's selected flag and redraws
        // just that row. Selecting scans every loaded item and lights select-all only if none is
        // left unselected; for example, with three rows, two already selected, ticking the third
        // lights it. Unselecting always clears it.
        StoreInfoResponse bean = (StoreInfoResponse) baseQuickAdapter.getData().get(position);
        if (view.getId() == R.id.checkBtn) {
            bean.selected = !bean.selected;
            baseQuickAdapter.notifyItemChanged(position);
            if (bean.selected) {
                boolean allSelected = true;
                for (StoreInfoResponse item : (ArrayList<StoreInfoResponse>) baseQuickAdapter.getData()) {
                    if (!item.selected) {
                        allSelected = false;
                        break;
                    }
                }
                ((AgentStoreManageActivity) getActivity()).selectAllBtn.setSelected(allSelected);
            } else {
                ((AgentStoreManageActivity) getActivity()).selectAllBtn.setSelected(false);
            }
        }
    }

    @Override
    public void itemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {


    }

    @Override
    public boolean itemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Returning true consumes the long press without any action.
        return true;
    }

    @OnClick({R.id.createStoreBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.createStoreBtn:
                // A null id opens the editor for a new store, whereas editing passes store.id.
                startActivity(MerchantStoreManageActivity.newIntent(getContext(), getString(R.string.create_store), null));
                break;
        }
    }


    /**
     * Stores the category and status filters for the store query, then calls refresh.
     */
    public void refreshStoreData(String levelId, String status) {
        this.firstCategory = levelId;
        this.status = status;
        refresh();
    }

    /**
     * Sets the time range and status for the special query; status is the same field the store
     * query uses.
     */
    public void refreshSpecialStoreData(String startTime, String endTime, String status) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        refresh();
    }


    /**
     * The flag is saved for later pages as well as copied onto every loaded item, and then the
     * whole list is redrawn.
     */
    public void showAllCheckBtns() {
        this.showLeftCheckBtn = true;
        for (StoreInfoResponse item : (ArrayList<StoreInfoResponse>) mAdapter.getData()) {
            item.showLeftCheckBtn = true;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void hideAllCheckBtns() {
        this.showLeftCheckBtn = false;
        for (StoreInfoResponse item : (ArrayList<StoreInfoResponse>) mAdapter.getData()) {
            item.showLeftCheckBtn = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Affects only items already loaded; it does not touch the host's select-all button.
     */
    public void selectAllCheckBtns(boolean select) {
        for (StoreInfoResponse item : (ArrayList<StoreInfoResponse>) mAdapter.getData()) {
            item.selected = select;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * mPageIndex picks the page to load. Only the store branch copies showLeftCheckBtn onto the
     * new records, so that incoming rows match the current check-button mode.
     */
    @Override
    public void getData() {
        switch (mType) {
            case "store":
                startTask(CommonBiz.getInstance().getAgentManageStores(mPageIndex,
                        searchKey, null, cityId, firstCategory, null, status, null, null, null), response -> {
                    for (StoreInfoResponse item : response.data.getRecords()) {
                        item.showLeftCheckBtn = showLeftCheckBtn;
                    }
                    // getPages passes the total page count along with the records.
                    doSuc((List) (response.data).getRecords(), (response.data).getPages());
                    ((AgentStoreManageActivity) getActivity()).selectAllBtn.setSelected(false);
                });
                break;
            case "special":
                startTask(CommonBiz.getInstance().getAgentManageSpecialStores(mPageIndex, null, startTime, endTime, null, null, status, null, null, null, null, null), response -> {
                    doSuc((List) (response.data).getRecords(), (response.data).getPages());
                    ((AgentStoreManageActivity) getActivity()).selectAllBtn.setSelected(false);
                });
                break;
            default:
                break;
        }

    }


    @Override
    public void onMenuItemClick(int id, StoreInfoResponse store) {
        if (mType.equals("store")) {
            if (id == R.id.menuBtn1) {
                //编辑
                startActivity(MerchantStoreManageActivity.newIntent(getContext(), getString(R.string.store_detail), store.id));
            } else {
                //停用启用
                StoreForbitReq storeForbitReq = new StoreForbitReq();
                // A one-element id array lets a single store reuse the same request type that
                // batchStop uses.
                storeForbitReq.ids = new String[]{store.id};
                if (store.status.equals("1")) {
                    startTask(CommonBiz.getInstance().storeForbid(storeForbitReq), response -> {
                        ToastHelper.show(getContext(), getString(R.string.modify_success_toast));
                        refresh();
                    });
                } else {
                    startTask(CommonBiz.getInstance().storeUnForbid(storeForbitReq), response -> {
                        ToastHelper.show(getContext(), getString(R.string.modify_success_toast));
                        refresh();
                    });
                }
            }
        } else {
            if (id == R.id.menuBtn1) {
                //查看
                startActivity(AgentSpecialStoreDetailActivity.newIntent(getContext(), store));
            } else {
                //上架下架
                HotStoreForbidReq req = new HotStoreForbidReq();
                // A special entry is addressed by hotActionApplyId, which is filled from the
                // entry's id.
                req.hotActionApplyId = store.id;
                // The entry's own status, as the adapter's on/off label shows it.
                if (store.status.equals("1")) {
                    startTask(CommonBiz.getInstance().specialStoreForbid(req), response -> {
                        ToastHelper.show(getContext(), getString(R.string.modify_success_toast));
                        refresh();
                    });
                } else {
                    startTask(CommonBiz.getInstance().specialStoreUnForbid(req), response -> {
                        ToastHelper.show(getContext(), getString(R.string.modify_success_toast));
                        refresh();
                    });
                }
            }
        }
    }

    public void setCreateBtnVisiable(boolean visiable) {
        createStoreBtn.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Collects the ids of the selected loaded items in list order. For rows A (selected), B and C
     * (selected), the ids are {A, C}. If nothing is selected, the request still goes out with an
     * empty array.
     */
    public void batchStop() {
        StoreForbitReq storeForbitReq = new StoreForbitReq();
        ArrayList<String> ids = new ArrayList<>();
        for (StoreInfoResponse storeItem : (ArrayList<StoreInfoResponse>) mAdapter.getData()) {
            if (storeItem.selected) {
                ids.add(storeItem.id);
            }
        }
        storeForbitReq.ids = new String[ids.size()];
        for (int i = 0; i < storeForbitReq.ids.length; i++) {
            storeForbitReq.ids[i] = ids.get(i);
        }
        startTask(CommonBiz.getInstance().storeForbid(storeForbitReq), response -> {
            ToastHelper.show(getContext(), getString(R.string.modify_success_toast));
            refresh();
        });
    }

    public void batchOffSale() {

    }

    /**
     * Runs on the main thread, so refresh can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStoreCreatedEvent(StoreCreatedEvent event) {
        refresh();
    }
}
