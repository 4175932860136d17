/*
 * Shows two tabbed store lists, ordinary and special, each held by a StoreManageFragment, and lets
 * the user search, filter and batch-edit them. initView sets up the title bar, builds the pager
 * and tabs, and then loads the categories for the first tab's filter grid. Every click goes
 * through clicked(). It writes the shared filter fields (category id, date range, status) and, on
 * confirm, passes them to the fragment at index 0 or 1. The title-bar icon and text switch edit
 * mode on and off, and any page change leaves edit mode for both fragments.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.GoodsManagerTypeFilterAdapter;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.local.TabEntity;
import cn.tellazo.hbsj.data.response.CategoryManageResponse;
import cn.tellazo.hbsj.data.response.GoodsManageTypeFilterResponse;
import cn.tellazo.hbsj.widget.AlertDialogUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.data.entity.DataPageResponse;
import com.ralnoria.common.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on fragments being filled in the order store then special, because clicked() and the
 * page listener reach them by index 0 and 1 and cast them to StoreManageFragment.
 */
public class AgentStoreManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.tv_right)
    TextView titleRight;
    @BindView(R.id.iv_right)
    ImageView imgRight;
    @BindView(R.id.input)
    TextView input;
    @BindView(R.id.searchFrame)
    LinearLayout searchFrame;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.flitFrame)
    LinearLayout flitFrame;
    @BindView(R.id.flitFrame4SpecialStore)
    LinearLayout flitFrame4SpecialStore;

    /**
     * Index 0 is the "store" fragment and index 1 is the "special" one. The list is filled once in
     * initViewPage and never reordered.
     */
    List<BaseFragment> fragments =new ArrayList<>();
    @BindView(R.id.levelListView)
    RecyclerView levelListView;
    /**
     * Id of the single selected category in the filter grid, or null when none is selected. Only
     * the confirmBtn refresh of the first tab reads it.
     */
    String searchFirstLevelId;
    /**
     * Set by the calendar dialogs together with startTime and endTime. Null until a date is
     * picked, and confirmBtn1 passes them as the time bounds.
     */
    String searchStartTime;
    String searchEndTime;
    /**
     * Holds "1", "0" or null. The onBtn/offBtn and onSaleBtn/offSaleBtn pairs both write it, so
     * both confirm buttons send whatever the last toggled pair left here.
     */
    String searchStatus;
    @BindView(R.id.onBtn)
    TextView onBtn;
    @BindView(R.id.offBtn)
    TextView offBtn;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.onSaleBtn)
    TextView onSaleBtn;
    @BindView(R.id.offSaleBtn)
    TextView offSaleBtn;
    @BindView(R.id.bottomFrame)
    RelativeLayout bottomFrame;
    @BindView(R.id.selectAllBtn)
    LinearLayout selectAllBtn;

    /**
     * Category items built from the async category response. They are appended to the filter
     * adapter once the response arrives.
     */
    ArrayList<GoodsManageTypeFilterResponse> firstLevelList;
    @BindView(R.id.operationBtn)
    ImageView operationBtn;

    /**
     * Builds a plain Intent with no extras, since the screen needs no arguments to start.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AgentStoreManageActivity.class);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agent_store_manage;
    }

    /**
     * Both helper calls run after the title bar is set. The fragments and the filter adapter exist
     * from here on, so clicks can index into them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.store_manage));
        imgRight.setImageResource(R.mipmap.ic_edit_4_agent_store);
        imgRight.setVisibility(View.VISIBLE);
        titleRight.setText(getString(R.string.finish));
        initViewPage();
        initFilterListView();

    }

    @OnClick({R.id.iv_back, R.id.cancelBtn, R.id.confirmBtn, R.id.cancelBtn1, R.id.confirmBtn1, R.id.flitFrame, R.id.flitFrame4SpecialStore, R.id.filterContainer, R.id.operationBtn, R.id.onSaleBtn, R.id.offSaleBtn, R.id.onBtn, R.id.offBtn, R.id.calendarBtn, R.id.selectAllBtn, R.id.iv_right, R.id.tv_right, R.id.searchFrame, R.id.flitBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.searchFrame:
                // Opens search scoped to the visible tab: page 0 passes "store" and page 1 passes
                // "special".
                startActivity(AgentStoreSearchActivity.newIntent(this, vp.getCurrentItem() == 0 ? "store" : "special"));
                break;
            case R.id.calendarBtn:
                // Picks the begin date, then opens the end-date dialog from inside the first
                // callback. Cancelling the first dialog means the second never opens. The dates
                // are shown and stored in the search fields.
                AlertDialogUtils.showDayChoseDialog(this, getString(R.string.begin_time), o -> {
                    AlertDialogUtils.YearMonthDayBean bean = o;
                    // Joins the picked fields with hyphens in year-month-day order. The same text
                    // goes to both the field and the visible label.
                    searchStartTime = bean.year + "-" + bean.month + "-" + bean.day;
                    startTime.setText(searchStartTime);
                    AlertDialogUtils.showDayChoseDialog(this, getString(R.string.end_time), o1 -> {
                        AlertDialogUtils.YearMonthDayBean bean1 = o1;
                        searchEndTime = bean1.year + "-" + bean1.month + "-" + bean1.day;
                        endTime.setText(searchEndTime);
                    }, true);
                }, true,getString(R.string.next));

                break;
            case R.id.selectAllBtn:
                // Flips the toggle first, then passes the new state, so the fragment gets the
                // value after the tap.
                selectAllBtn.setSelected(!selectAllBtn.isSelected());
                ((StoreManageFragment) fragments.get(vp.getCurrentItem())).selectAllCheckBtns(selectAllBtn.isSelected());
                break;
            case R.id.operationBtn:
                // The action depends on the visible tab. onPageSelected swaps operationBtn's icon
                // to match, so the icon and the action stay paired.
                switch (vp.getCurrentItem()) {
                    case 0://停用
                        ((StoreManageFragment) fragments.get(0)).batchStop();
                        break;
                    case 1://下架
                        ((StoreManageFragment) fragments.get(1)).batchOffSale();
                        break;
                }
                break;
            // Enters edit mode: shows the batch bar and the "finish" text, hides the edit icon,
            // and asks only the visible fragment to show its checkboxes and hide its create
            // button.
            case R.id.iv_right:
                bottomFrame.setVisibility(View.VISIBLE);
                titleRight.setVisibility(View.VISIBLE);
                imgRight.setVisibility(View.GONE);
                ((StoreManageFragment) fragments.get(vp.getCurrentItem())).showAllCheckBtns();

                ((StoreManageFragment) fragments.get(vp.getCurrentItem())).setCreateBtnVisiable(false);

                break;
            // Leaves edit mode by reversing each step of the iv_right case for the visible
            // fragment.
            case R.id.tv_right:
                bottomFrame.setVisibility(View.GONE);
                titleRight.setVisibility(View.GONE);
                imgRight.setVisibility(View.VISIBLE);
                ((StoreManageFragment) fragments.get(vp.getCurrentItem())).hideAllCheckBtns();
                ((StoreManageFragment) fragments.get(vp.getCurrentItem())).setCreateBtnVisiable(true);


                break;
            case R.id.flitFrame:
                flitFrame.setVisibility(View.GONE);
                break;
            // Each pair works as an optional radio group. Tapping an unselected button selects it
            // and clears its sibling, and tapping it again clears the status to null. For example,
            // onSaleBtn off → tap → selected with status "1" → tap → unselected with status null.
            case R.id.onSaleBtn:
                onSaleBtn.setSelected(!onSaleBtn.isSelected());
                offSaleBtn.setSelected(false);
                searchStatus = !onSaleBtn.isSelected() ? null : "1";
                break;
            case R.id.offSaleBtn:
                offSaleBtn.setSelected(!offSaleBtn.isSelected());
                onSaleBtn.setSelected(false);
                searchStatus = !offSaleBtn.isSelected() ? null : "0";
                break;
            case R.id.onBtn:
                onBtn.setSelected(!onBtn.isSelected());
                offBtn.setSelected(false);
                searchStatus = !onBtn.isSelected() ? null : "1";
                break;
            case R.id.offBtn:
                onBtn.setSelected(false);
                offBtn.setSelected(!offBtn.isSelected());
                searchStatus = !offBtn.isSelected() ? null : "0";
                break;
            case R.id.cancelBtn:
                flitFrame.setVisibility(View.GONE);
                break;
            // Always refreshes fragment 0 with the category id and status, whatever tab is
            // visible, then closes its panel.
            case R.id.confirmBtn:
                ((StoreManageFragment) fragments.get(0)).refreshStoreData(searchFirstLevelId,searchStatus);
                flitFrame.setVisibility(View.GONE);
                break;
            case R.id.cancelBtn1:
                flitFrame4SpecialStore.setVisibility(View.GONE);
                break;
            // Refreshes fragment 1 with the date range and status. The dates stay null if the
            // calendar was never used.
            case R.id.confirmBtn1:
                ((StoreManageFragment) fragments.get(1)).refreshSpecialStoreData(searchStartTime,searchEndTime,searchStatus);
                flitFrame4SpecialStore.setVisibility(View.GONE);
                break;
            // Opens the filter panel that belongs to the visible tab.
            case R.id.flitBtn:
                if (vp.getCurrentItem() == 0) flitFrame.setVisibility(View.VISIBLE);
                else flitFrame4SpecialStore.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Sets up the tab strip and the pager from the same title list, so tab i and page i line up.
     * Each listener moves the other, so tapping a tab moves the pager and swiping the pager moves
     * the tab.
     */
    private void initViewPage() {
        List<String> titleList = new ArrayList<>();
        titleList.add(getString(R.string.store_list));
        titleList.add(getString(R.string.special_shop));

        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titleList.size(); i++) {
            // The two zeros are passed as icon resources, so the tabs show text only.
            customTabEnties.add(new TabEntity(titleList.get(i), 0, 0));
        }
        // The order here fixes what index 0 and index 1 mean everywhere else in this activity.
        fragments.add(StoreManageFragment.newInstance("store"));
        fragments.add(StoreManageFragment.newInstance("special"));
        MyPagerAdapter adt = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // With two pages, a limit of 3 keeps both fragments alive when off screen. onPageSelected
        // can then call into either fragment without its page having been destroyed.
        vp.setOffscreenPageLimit(fragments.size() + 1);
        vp.setAdapter(adt);
        tab.setTabData(customTabEnties);
        tab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Any page change resets edit mode: both fragments hide their checkboxes and the title
            // bar returns to the edit icon. A half-finished selection on one tab therefore never
            // carries over to the other.
            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
                bottomFrame.setVisibility(View.GONE);
                titleRight.setVisibility(View.GONE);
                imgRight.setVisibility(View.VISIBLE);
                ((StoreManageFragment) fragments.get(0)).hideAllCheckBtns();
                ((StoreManageFragment) fragments.get(1)).hideAllCheckBtns();
                ((StoreManageFragment) fragments.get(0)).setCreateBtnVisiable(true);


                // getCurrentItem already equals position here, so the icon matches the tab just
                // selected.
                operationBtn.setImageResource(vp.getCurrentItem() == 0 ? R.mipmap.ic_stop_4_agent_store : R.mipmap.ic_agent_store_off_sale);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        vp.setCurrentItem(0);

    }

    /**
     * Builds the category grid for the first tab's filter. The adapter starts with no data and is
     * filled when the category request returns.
     */
    private void initFilterListView() {
        GoodsManagerTypeFilterAdapter adt = new GoodsManagerTypeFilterAdapter(null);
        // Single selection with deselect. Tapping the selected item clears every item and sets the
        // id to null, and tapping another item clears all and selects only that one. For example,
        // with items A and B: tap A → A is selected and the id is A's; tap B → only B is selected;
        // tap B again → nothing is selected and the id is null.
        adt.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsManageTypeFilterResponse bean = (GoodsManageTypeFilterResponse) adapter.getData().get(position);
            if (bean.selected) {
                for (GoodsManageTypeFilterResponse e : (ArrayList<GoodsManageTypeFilterResponse>) adapter.getData()) {
                    searchFirstLevelId = null;
                    e.selected = false;
                }
                adapter.notifyDataSetChanged();
            } else {
                for (GoodsManageTypeFilterResponse e : (ArrayList<GoodsManageTypeFilterResponse>) adapter.getData()) {
                    searchFirstLevelId = null;
                    e.selected = false;
                }
                bean.selected = true;
                searchFirstLevelId = bean.id;
                adapter.notifyDataSetChanged();
            }

        });

        // Two columns per row.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);
        levelListView.setLayoutManager(layoutManager);
        levelListView.setAdapter(adt);

        //加载第一层级数据
        firstLevelList = new ArrayList<>();
        // Each record in the response becomes one filter item carrying its display name and id.
        // notifyDataSetChanged then redraws the grid with the new items.
        startTask(CommonBiz.getInstance().getStoreCategorys(1, "-1"), response -> {
            for (CategoryManageResponse d : response.data.getRecords()) {
                GoodsManageTypeFilterResponse level1 = new GoodsManageTypeFilterResponse();
                level1.name = d.getShowName();
                level1.id = d.id;
                firstLevelList.add(level1);
            }
            adt.addData(firstLevelList);
            adt.notifyDataSetChanged();
        });
    }

}
