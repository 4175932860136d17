/*
 * Hosts a tabbed goods list for either a merchant or an agent, chosen by the "type" extra, with
 * keyword search and price and date filters. initView reads the extras, adjusts the toolbar for
 * agents and builds the ViewPager pages. The tab strip and the pager each pass a selection on to
 * the other. Search and filter state lives in this activity's fields, and refreshData hands the
 * current keyword, prices, category and dates to every page fragment at once. There are two filter
 * panels: filterFrame holds prices and a date range, and flitFrame holds prices only.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.data.local.TabEntity;
import cn.tellazo.hbsj.widget.AlertDialogUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MerchantGoodsManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.filterFrame)
    RelativeLayout filterFrame;
    @BindView(R.id.inputFilterLowPrice)
    EditText inputFilterLowPrice;
    @BindView(R.id.inputFilterHighPrice)
    EditText inputFilterHighPrice;
    @BindView(R.id.filterTime)
    TextView filterTime;
    /**
     * Filled once by initViewPage in tab order; refreshData walks this list.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Holds the selected tab as a status name. initViewPage sets its starting value for each type,
     * and onPageSelected updates it.
     */
    String currentStatus = "";
    String categoryId;
    String startTime;
    String endTime;
    String mLowPrice;
    String mHighPrice;
    /**
     * Expected to be "merchant" or "agent"; any other value yields no tabs and no fragments.
     */
    private String type;
    private String storeId;
    @BindView(R.id.flitFrame)
    LinearLayout flitFrame;
    @BindView(R.id.inputLowPrice)
    EditText inputLowPrice;
    @BindView(R.id.inputHighPrice)
    EditText inputHighPrice;
    @BindView(R.id.flitBtn)
    ImageView flitBtn;
    @BindView(R.id.bottomFrame)
    LinearLayout bottomFrame;
    @BindView(R.id.inputTxt)
    TextView inputTxt;
    @BindView(R.id.searchFrame)
    LinearLayout searchFrame;

    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, MerchantGoodsManageActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent newIntent(Context context, String type, String storeId) {
        Intent intent = new Intent(context, MerchantGoodsManageActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("storeId", storeId);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // storeId stays null when the one-argument newIntent was used.
        type = getIntent().getStringExtra("type");
        storeId = getIntent().getStringExtra("storeId");
        ivBack.setVisibility(View.VISIBLE);
        titleName.setText(getString(R.string.goods_management));
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search runs on the IME search action and also on IME_ACTION_NONE. Returning
                // false leaves the event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NONE) {
                    refreshData();
                }
                return false;
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the keyword reloads every page, so the lists drop the keyword without
                // pressing search. Typing text does not refresh on its own.
                if (TextUtils.isEmpty(input.getText().toString()))
                    refreshData();
            }
        });
        // For agents, the toolbar icon opens filterFrame and the price-only button and bottom bar
        // are hidden. The editable field is replaced by inputTxt, which opens a separate search
        // screen.
        if(type.equals("agent")){
            iv_right.setImageResource(R.mipmap.ic_flit);
            iv_right.setVisibility(View.VISIBLE);
            flitBtn.setVisibility(View.GONE);
            bottomFrame.setVisibility(View.GONE);
            input.setVisibility(View.GONE);
            inputTxt.setVisibility(View.VISIBLE);
        }
        initViewPage();
    }

    @OnClick({R.id.iv_back,R.id.flitBtn, R.id.iv_right,R.id.calendarBtn,R.id.mask, R.id.filterConfirmBtn, R.id.filterCancelBtn, R.id.filterFrame,R.id.filterTime,R.id.confirmBtn,R.id.addNewGoodsBtn,R.id.batchManageBtn,R.id.resetBtn,R.id.inputTxt})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Toggles the panel; reopening it keeps the values entered before.
                filterFrame.setVisibility(filterFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.filterConfirmBtn:
            // Reads the inputFilter price fields in this panel.
            doFilter();
                filterFrame.setVisibility(View.GONE);
                break;
            case R.id.filterCancelBtn:
                cleanFilterCondition();
                filterFrame.setVisibility(View.GONE);
                break;
            // The mask closes flitFrame and the panel backdrop closes filterFrame. Neither changes
            // any filter value.
            case R.id.filterFrame:
            case R.id.mask:
                if(view.getId()==R.id.mask)
                flitFrame.setVisibility(View.GONE);
                else filterFrame.setVisibility(View.GONE);
                break;
            case R.id.confirmBtn:
                flitFrame.setVisibility(View.GONE);
                // Unlike doFilter, empty fields are kept here as empty strings rather than turned
                // into null.
                mLowPrice = inputLowPrice.getText().toString();
                mHighPrice = inputHighPrice.getText().toString();
                refreshData();
                break;
            case R.id.addNewGoodsBtn:
                startActivity(GoodsEditActivity.newIntent(this, "add", null,storeId));
                break;
            case R.id.batchManageBtn:
                // Page 0 maps to "onSale" and any other page to "offSale".
                startActivity(MerchantMultiGoodsManageActivity.newIntent(this, storeId,vp.getCurrentItem()==0?"onSale":"offSale"));
                break;
            case R.id.flitBtn:
                flitFrame.setVisibility(flitFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            // Clears only the two price fields; mLowPrice and mHighPrice keep their last values
            // until confirmBtn is pressed.
            case R.id.resetBtn:
                inputHighPrice.setText("");
                inputLowPrice.setText("");
                break;
            case R.id.inputTxt:
                if(type.equals("agent"))
                    startActivity(MerchantGoodsManageSearchActivity.newIntent(this,type,storeId));

                break;

            case R.id.calendarBtn:
                // The two dialogs are chained: the end-date dialog opens only after a start date
                // is picked, and filterTime changes only once both are set. The dates reach the
                // lists only when filterConfirmBtn calls doFilter.
                AlertDialogUtils.showDayChoseDialog(this, getString(R.string.begin_time), str -> {
                    AlertDialogUtils.YearMonthDayBean startDay = str;
                    // Stored as year, month and day joined by hyphens, taken from the picked
                    // fields as they are.
                    startTime = startDay.year + "-" + startDay.month + "-" + startDay.day;
                    AlertDialogUtils.showDayChoseDialog(this, getString(R.string.end_time), str1 -> {
                        AlertDialogUtils.YearMonthDayBean endDay = str1;
                        endTime = endDay.year + "-" + endDay.month + "-" + endDay.day;
                        filterTime.setText(startTime + " ~ " + endTime);
                    }, true);
                }, true);
                break;
        }
    }

    /**
     * Resets every filter value and its input field, but does not call refreshData, so the pages
     * keep their current lists until the next refresh.
     */
    private void cleanFilterCondition() {
        startTime = null;
        endTime = null;
        categoryId = null;
        mHighPrice = null;
        mLowPrice = null;
        filterTime.setText("");
        inputFilterHighPrice.setText("");
        inputFilterLowPrice.setText("");
    }

    /**
     * Empty price fields become null, so a blank bound is passed as absent rather than as an empty
     * string.
     */
    private void doFilter() {
        mLowPrice = inputFilterLowPrice.getText().toString();
        mHighPrice = inputFilterHighPrice.getText().toString();
        if (TextUtils.isEmpty(mLowPrice))
            mLowPrice = null;
        if (TextUtils.isEmpty(mHighPrice))
            mHighPrice = null;
        refreshData();
    }

    /**
     * Titles and fragments are built in the same order for each type, so tab position i, pager
     * page i and fragments index i all refer to the same list.
     */
    private void initViewPage() {
        List<String> titles = new ArrayList<>();
        if (type.equals("merchant")) {
            titles.add(getString(R.string.normal_goods));
            titles.add(getString(R.string.off_sale_goods));
        } else if (type.equals("agent")) {
            titles.add(getString(R.string.all));
            titles.add(getString(R.string.on_sale_goods));
            titles.add(getString(R.string.off_saled));
        }
        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }
        if (type.equals("merchant")) {
            fragments.add(GoodsManageFragment.newInstance("onSale", storeId));
            fragments.add(GoodsManageFragment.newInstance("offSale", storeId));
            currentStatus = "normal";
        } else if (type.equals("agent")) {
            fragments.add(GoodsManage4AgentFragment.newInstance("all"));
            fragments.add(GoodsManage4AgentFragment.newInstance("onSale"));
            fragments.add(GoodsManage4AgentFragment.newInstance("offSale"));
            currentStatus = "all";
        }
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // The limit is set above the page count so every page stays retained while swiping; for
        // agents that is 3 pages and a limit of 4.
        vp.setOffscreenPageLimit(fragments.size() + 1);
        vp.setAdapter(adapter);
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
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
                // Maps the page to a status. Merchant pages 0 and 1 give normal and offSale, and
                // agent pages 0 to 2 give all, normal and offSale.
                if (type.equals("merchant")) {
                    switch (position) {
                        case 0:
                            currentStatus = "normal";
                            break;
                        case 1:
                            currentStatus = "offSale";
                            break;
                    }
                } else if (type.equals("agent")) {
                    switch (position) {
                        case 0:
                            currentStatus = "all";
                            break;
                        case 1:
                            currentStatus = "normal";
                            break;
                        case 2:
                            currentStatus = "offSale";
                            break;
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page, which matches the status set above.
        vp.setCurrentItem(0);
    }

    /**
     * Casts each fragment to GoodsManageFragment and passes it the same keyword, prices, category
     * and dates, so all tabs use one filter.
     */
    private void refreshData() {
        for (BaseFragment fragment : fragments) {
            ((GoodsManageFragment) fragment).refreshData(input.getText().toString(), mLowPrice, mHighPrice, categoryId, startTime, endTime);
        }
    }


}
