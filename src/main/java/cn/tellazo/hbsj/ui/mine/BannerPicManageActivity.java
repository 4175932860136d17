/*
 * Shows a paged banner list for one store category, with a filter panel for link type and status
 * plus edit, delete and add actions. newIntent stores a CategoryManageResponse under "bean", and
 * initView reads it back before the base list setup runs. getData sends the current filter fields
 * and page index to CommonBiz.searchBanners and hands the returned records to doSuc. Filter
 * buttons only change fields and highlights; the list reloads on confirm, cancel, a finished
 * delete or a BannerListNeedRefreshEvent. Rows reveal their buttons on a long press, and a
 * child-button tap hides them again and then acts.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.BannerPicAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.event.BannerListNeedRefreshEvent;
import cn.tellazo.hbsj.data.response.BannerResponse;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.utils.AppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoria.common.base.BaseListActivity;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.widget.MyAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerPicManageActivity extends BaseListActivity<BannerResponse> {

    /**
     * initView reads this extra under the same "bean" key and dereferences its id at once, so an
     * intent built without it crashes the screen on start.
     */
    public static Intent newIntent(Context context, CategoryManageResponse bean) {
        Intent intent = new Intent(context, BannerPicManageActivity.class);
        intent.putExtra("bean", bean);
        return intent;
    }

    /**
     * Panel holding the link-type and status buttons: filterBtn shows it, and both cancelBtn and
     * confirmBtn hide it.
     */
    @BindView(R.id.filterFrame)
    LinearLayout filterFrame;
    @BindView(R.id.goodsBtn)
    TextView goodsBtn;
    @BindView(R.id.storeBtn)
    TextView storeBtn;
    @BindView(R.id.richTextBtn)
    TextView richTextBtn;
    @BindView(R.id.willBeginBtn)
    TextView willBeginBtn;
    @BindView(R.id.runningBtn)
    TextView runningBtn;
    @BindView(R.id.finishedBtn)
    TextView finishedBtn;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_banner_pic_manage;
    }

    @Override
    public String getNewTitle() {
        return getString(R.string.edit_banner_pic);
    }

    CategoryManageResponse bean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Turned on because onNeedRefreshList subscribes to bus events.
        setNeedOnBus(true);
        bean = (CategoryManageResponse) getIntent().getSerializableExtra("bean");
        // Both the category bean and storeCategoryId are set before super.initView, and
        // storeCategoryId is later sent as the category filter in getData.
        storeCategoryId = bean.id;
        super.initView(savedInstanceState);
    }

    BannerPicAdapter adapter;

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts with no data; rows arrive through doSuc once getData returns.
        adapter = new BannerPicAdapter(null);
        BaseQuickAdapter.OnItemLongClickListener onItemLongClickListener = (adapter, view, position) -> {
            BannerResponse bean = (BannerResponse) adapter.getData().get(position);
            // Only a row whose buttons are hidden is redrawn, so a repeat long press on an open
            // row does nothing; returning false reports the long press as not handled.
            if (!bean.showBtns) {
                bean.showBtns = true;
                adapter.notifyItemChanged(position);
            }
            return false;
        };
        adapter.setOnItemLongClickListener(onItemLongClickListener);
        return adapter;
    }


    /**
     * Plain row taps do nothing; actions come only through the long-press buttons.
     */
    @Override
    public void itemClick(BaseQuickAdapter adapter, View view, int i) {

    }

    @Override
    public void itemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // The row's buttons are hidden for every child click, even for ids the switch does not
        // match.
        BannerResponse bean = (BannerResponse) adapter.getData().get(i);
        bean.showBtns = false;
        adapter.notifyItemChanged(i);
        switch (view.getId()) {
            case R.id.editBtn:
                // this.bean.id is the category id and bean.getId() the banner id, because the
                // local bean shadows the field.
                startActivity(BannerPicAddActivity.newIntent(this, this.bean.id, bean.getId()));
                break;
            case R.id.deleteBtn:
                // The dialog cannot be dismissed by the back key or an outside touch, and only the
                // positive button calls deleteBanner; cancel closes it with no action.
                new MyAlertDialog(this).builder()
                        .setTitle(getString(R.string.warm_tip))
                        .setMsg(getString(R.string.confirm_delete_banner))
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.confirm), v -> deleteBanner(bean))
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    public void getData() {
        // beginTime, endTime, bannerType and provinceId are never assigned in this class, so they
        // stay null; linkType and status are null until a filter button sets them.
        startTask(CommonBiz.getInstance().searchBanners(
                mPageIndex,
                linkType,
                status,
                provinceId,
                AppUtil.getCityId(this),
                storeCategoryId,
                bannerType,
                beginTime,
                endTime), objectDataResponse -> {
            // The response data is cast to a page object, and its records go to the base class as
            // a raw list.
            doSuc((List) ((DataPageResponse) objectDataResponse.data).getRecords(), 1);
        });
    }

    String beginTime;
    String endTime;
    String status;
    String bannerType;
    String linkType;
    String provinceId;
    String storeCategoryId;

    @OnClick({R.id.addBtn, R.id.confirmBtn, R.id.finishedBtn, R.id.goodsBtn, R.id.cancelBtn, R.id.runningBtn, R.id.filterBtn, R.id.storeBtn, R.id.willBeginBtn, R.id.filterFrame, R.id.richTextBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.richTextBtn:
                // Link-type codes sent to the server: rich text "3", goods "1", store "2"; status
                // codes: will begin "1", running "2", finished "3".
                this.linkType = "3";
                changeType(R.id.richTextBtn);
                break;
            case R.id.goodsBtn:
                this.linkType = "1";
                changeType(R.id.goodsBtn);
                break;
            case R.id.storeBtn:
                this.linkType = "2";
                changeType(R.id.storeBtn);
                break;
            case R.id.willBeginBtn:
                this.status = "1";
                changeStatus(R.id.willBeginBtn);
                break;
            case R.id.runningBtn:
                this.status = "2";
                changeStatus(R.id.runningBtn);
                break;
            case R.id.finishedBtn:
                this.status = "3";
                changeStatus(R.id.finishedBtn);
                break;
            // Passing 0 matches no button id, so every type and status button is deselected before
            // the unfiltered list reloads.
            case R.id.cancelBtn:
                this.linkType = null;
                this.status = null;
                changeType(0);
                changeStatus(0);
                filterFrame.setVisibility(View.GONE);
                refresh();
                break;
            // Confirm keeps whatever type and status were picked and reloads with them.
            case R.id.confirmBtn:
                filterFrame.setVisibility(View.GONE);
                refresh();
                break;
            // filterFrame is also in the click list but falls to default, so tapping the panel
            // background changes nothing.
            case R.id.filterBtn:
                filterFrame.setVisibility(View.VISIBLE);
                break;
            case R.id.addBtn:
                // A null banner id opens the add screen for a new banner in this category.
                startActivity(BannerPicAddActivity.newIntent(this, bean.id, null));
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one status button ends up selected, or none for an id outside the three;
     * changeStatus(R.id.runningBtn) selects runningBtn and clears the other two.
     */
    private void changeStatus(int resId) {
        findViewById(R.id.willBeginBtn).setSelected(R.id.willBeginBtn == resId);
        findViewById(R.id.runningBtn).setSelected(R.id.runningBtn == resId);
        findViewById(R.id.finishedBtn).setSelected(R.id.finishedBtn == resId);
    }

    private void changeType(int resId) {
        findViewById(R.id.goodsBtn).setSelected(R.id.goodsBtn == resId);
        findViewById(R.id.storeBtn).setSelected(R.id.storeBtn == resId);
        findViewById(R.id.richTextBtn).setSelected(R.id.richTextBtn == resId);
    }

    private void deleteBanner(BannerResponse bean) {
        // After a delete the list is reloaded, so the deleted row goes.
        startTask(CommonBiz.getInstance().deleteBanner(bean.getId()), objectDataResponse -> refresh());
    }

    /**
     * MAIN thread mode runs refresh on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRefreshList(BannerListNeedRefreshEvent bean) {
        refresh();
    }
}
