/*
 * Hosts three AgentCircleFragment pages, for sell, ask-to-buy and recruitment posts, under a tab
 * bar. The "type" extra picks one of two modes: "0" is the dismounted-content screen, and any
 * other value is circle management with a title-bar link to the "0" screen. The activity keeps the
 * search text and the start and end dates, and doSearch pushes them to every page at once. A
 * selection mode, entered via showSelectBtn and left via the title-bar button, shows check boxes
 * on every page and a bottom bar whose buttons act only on the current page. An event-bus
 * subscription keeps the select-all button in step with the pages.
 */
package cn.tellazo.hbsj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import cn.tellazo.hbsj.data.event.ChangeSelectBtnCheckStatusEvent;
import cn.tellazo.hbsj.data.local.TabEntity;
import cn.tellazo.hbsj.widget.AlertDialogUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView titleName;
    @BindView(R.id.tv_right)
    TextView titleRight;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.bottomFrame)
    RelativeLayout bottomFrame;

    @BindView(R.id.flitFrame)
    LinearLayout flitFrame;
    @BindView(R.id.selectAllBtn)
    LinearLayout selectAllBtn;
    @BindView(R.id.showSelectBtn)
    ImageView showSelectBtn;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.operationBtn)
    TextView operationBtn;

    /**
     * initView calls equals on this extra, so callers must pass a non-null type.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, CircleActivity.class);
        intent.putExtra("type", type);
        return intent;
    }


    String mType;
    /**
     * These stay null until the filter is confirmed or cancelled, and doSearch passes them to the
     * fragments as they are.
     */
    String startTimeStr;
    String endTimeStr;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_circle;
    }

    List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initView(Bundle bundle) {
        setNeedOnBus(true);
        mType = getIntent().getStringExtra("type");
        ivBack.setVisibility(View.VISIBLE);
        // In mode "0" the operation button is styled blue and labelled on-sale. Otherwise the
        // title-bar button shows the dismounted-content label, which clicked uses to tell its two
        // roles apart.
        if (mType.equals("0")) {
            titleName.setText(getString(R.string.dismount_content));
            operationBtn.setBackgroundResource(R.drawable.blue_btn_bg);
            operationBtn.setText(getString(R.string.on_sale));
        } else {
            titleName.setText(getString(R.string.circle_manage));
            titleRight.setText(getString(R.string.dismount_content));
            titleRight.setVisibility(View.VISIBLE);
        }

        input.setOnEditorActionListener((v, actionId, event) -> {
            // Searches on the keyboard's search key or on an action with no id. It always returns
            // true, consuming the editor action.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NONE)
                doSearch();
            return true;
        });

        initViewPage();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.showSelectBtn, R.id.calendarBtn
            , R.id.cancelBtn, R.id.confirmBtn, R.id.flitBtn, R.id.selectAllBtn, R.id.operationBtn})
    public void clicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.selectAllBtn:
                // Select-all flips its own selected state and applies it only to the page
                // currently shown.
                selectAllBtn.setSelected(!selectAllBtn.isSelected());
                ((AgentCircleFragment) fragments.get(vp.getCurrentItem())).selecteAllItem(selectAllBtn.isSelected());
                break;
            case R.id.operationBtn:
                ((AgentCircleFragment) fragments.get(vp.getCurrentItem())).changeItemsStatus();
                break;
            case R.id.confirmBtn:
                // Only confirm copies the chosen dates into startTimeStr and endTimeStr; picking
                // dates alone just fills the text views.
                startTimeStr = startTime.getText().toString();
                endTimeStr = endTime.getText().toString();
                flitFrame.setVisibility(View.GONE);
                doSearch();
                break;
            case R.id.cancelBtn:
                flitFrame.setVisibility(View.GONE);
                // Cancel sets both saved dates to empty strings rather than null, and runs no new
                // search.
                startTime.setText("");
                endTime.setText("");
                startTimeStr = startTime.getText().toString();
                endTimeStr = endTime.getText().toString();
                break;
            case R.id.flitBtn:
                flitFrame.setVisibility(View.VISIBLE);
                break;
            // The end-date dialog is opened from the start-date callback, so the two dates are
            // picked in that order. Each is written as year, month and day joined by hyphens, with
            // no zero padding.
            case R.id.calendarBtn:
                //日期选择器,分别选择开始和截止日期
                AlertDialogUtils.showDayChoseDialog(this, getString(R.string.begin_time)
                        , value -> {
                            AlertDialogUtils.YearMonthDayBean date = value;
                            startTime.setText(date.year + "-" + date.month + "-" + date.day);
                            AlertDialogUtils.showDayChoseDialog(this, getString(R.string.end_time)
                                    , value1 -> {
                                        AlertDialogUtils.YearMonthDayBean date1 = value1;
                                        endTime.setText(date1.year + "-" + date1.month + "-" + date1.day);
                                    }, true);
                        }, true, getString(R.string.next));
                break;
            case R.id.showSelectBtn:
                // Enters selection mode. It shows the bottom bar, turns the title-bar button into
                // a grey finish button, hides this button and tells every page to show check
                // boxes.
                if (showSelectBtn.getVisibility() != View.INVISIBLE) {
                    bottomFrame.setVisibility(View.VISIBLE);
                    titleRight.setVisibility(View.VISIBLE);
                    titleRight.setText(getString(R.string.finish));
                    titleRight.setTextColor(Color.parseColor("#666666"));
                    showSelectBtn.setVisibility(View.INVISIBLE);
                    for (BaseFragment fragment : fragments) {
                        ((AgentCircleFragment) fragment).showCheckBtns(true);
                    }
                }
                break;
            case R.id.tv_right:
                // The title-bar button's text decides its role. With the dismounted-content label
                // it opens a new mode "0" screen; with any other text it acts as finish and leaves
                // selection mode.
                if (titleRight.getText().toString().equals(getString(R.string.dismount_content))) {
                    startActivity(newIntent(this, "0"));
                } else {
                    bottomFrame.setVisibility(View.GONE);
                    // Restores the title-bar button for the current mode: empty text in mode "0",
                    // otherwise the dismounted-content label in the primary colour.
                    if (mType.equals("0")) {
                        titleRight.setText("");
                    } else {
                        titleRight.setText(getString(R.string.dismount_content));
                        titleRight.setTextColor(getColor(R.color.colorPrimary));
                    }

                    showSelectBtn.setVisibility(View.VISIBLE);
                    for (BaseFragment fragment : fragments) {
                        ((AgentCircleFragment) fragment).showCheckBtns(false);
                    }
                }
                break;
        }
    }

    private void initViewPage() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.sell));
        titles.add(getString(R.string.ask_to_buy));
        titles.add(getString(R.string.recruitment));
        ArrayList<CustomTabEntity> customTabEnties = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            customTabEnties.add(new TabEntity(titles.get(i), 0, 0));
        }

        // Fragment types "1", "2" and "3" follow the order of titles, so tab, page and fragment
        // indices match.
        fragments.add(AgentCircleFragment.newInstance(mType, String.valueOf(1)));
        fragments.add(AgentCircleFragment.newInstance(mType, String.valueOf(2)));
        fragments.add(AgentCircleFragment.newInstance(mType, String.valueOf(3)));
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        // With three pages, a limit of four keeps every page retained once it is created.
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
                // Switching pages empties the search box and sets select-all from the new page's
                // own state.
                input.setText("");
                tab.setCurrentTab(position);
                selectAllBtn.setSelected(((AgentCircleFragment) fragments.get(vp.getCurrentItem())).isAllItemSelected());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vp.setCurrentItem(0);
    }

    /**
     * Sends the same text and dates to all three pages, not only the visible one.
     */
    private void doSearch() {
        String ipt = input.getText().toString();
        for (BaseFragment fragment : fragments) {
            ((AgentCircleFragment) fragment).doSearch(input.getText().toString(), startTimeStr, endTimeStr);
        }
    }

    /**
     * Runs on the main thread, so a page's event can update the select-all button directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeSelectBtnStatus(ChangeSelectBtnCheckStatusEvent event) {
        selectAllBtn.setSelected(event.checked);
    }
}
