/*
 * Runs the app's main screen, where a bottom tab bar drives a pager of home, category, circle,
 * message and mine fragments. The category tab opens a separate activity instead of showing its
 * page, and the message and mine tabs need a login. On start it fetches the first store category
 * for the current city and asks for runtime permissions. Each permission result starts
 * phone-number prefetch, application-wide initialisation and a 30-second timer that polls for
 * coordinates on the application object. Once coordinates appear, the located city is checked once
 * against the saved city, and EventBus events keep categories, IM state and the current tab in
 * step.
 */
package cn.tellazo.hbsj.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.tellazo.hbsj.MApplication;
import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.local.TabEntity;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.ui.category.CategoryFragment;
import cn.tellazo.hbsj.ui.category.SecondCategoryActivity;
import cn.tellazo.hbsj.ui.circle.CircleFragment;
import cn.tellazo.hbsj.ui.home.HomeFragment;
import cn.tellazo.hbsj.ui.home.SelectCityActivity;
import cn.tellazo.hbsj.ui.mine.MineFragment;
import cn.tellazo.hbsj.ui.msg.MessageFragment;
import cn.tellazo.hbsj.utils.AppUtil;
import cn.tellazo.hbsj.widget.LocationDialog;
import cn.jiguang.api.JCoreInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.data.event.LoginEvent;
import com.ralnoria.common.data.event.LogoutEvent;
import com.ralnoria.common.data.event.StartLoginEvent;
import com.ralnoria.common.data.event.UpdateCityEvent;
import com.ralnoria.common.data.local.Constant;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyAlertDialog;
import com.ralnoria.common.widget.NoScrollViewPager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主入口
 */
public class MainActivity extends BaseAuthLoginActivity {

    /**
     * Its selection is kept in step with vp in both directions, through the tab listener and the
     * page-change listener set in initTab.
     */
    @BindView(R.id.tab)
    CommonTabLayout tab;

    /**
     * Holds the five tab fragments; the tab bar and switchTab change its page.
     */
    @BindView(R.id.vp)
    public NoScrollViewPager vp;

    /**
     * Fragments in tab order; slot 3 must stay the MessageFragment because onResumeIM casts that
     * entry.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();

    /**
     * Titles, index-aligned with mFragments and both icon arrays.
     */
    private ArrayList<String> mTitles = new ArrayList<>();

    private int[] mIconUnSelectIds = {
            R.mipmap.ic_home_normal,
            R.mipmap.ic_category_normal,
            R.mipmap.ic_circle_normal,
            R.mipmap.ic_message_normal,
            R.mipmap.ic_mine_normal};//Tab未选择状态图标合集
    /**
     * Index i pairs with mIconUnSelectIds[i] and mTitles[i]; initTab loops over this array's
     * length, so the icon arrays need equal lengths and no more entries than mTitles.
     */
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected,
            R.mipmap.ic_category_selected,
            R.mipmap.ic_circle_selected,
            R.mipmap.ic_message_selected,
            R.mipmap.ic_mine_selected};//Tab选择状态图标合集
    private ArrayList<CustomTabEntity> mCustomTabEnties = new ArrayList<>();//TabEntity类，包括：标题，选择状态图标，未选择状态图标

    /**
     * Last tab actually shown in the pager; the bar is restored to it when a guest taps a tab that
     * needs login.
     */
    public int mPreTabPos;//上一次点击的Tab pos

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // initTab appends to the lists without clearing them, so it must run once per activity or
        // tabs and fragments are duplicated.
        initTab();

        vp.setScanScroll(false);
        // Page 1 with size 100 asks for the current city's categories; only the first is kept, as
        // the target of the category tab. Errors are ignored, so categoryResponse stays null and
        // tapping category then only restores the bar.
        startTask(CommonBiz.getInstance().storecategorys(1, 100, AppUtil.getCityId(this), null), objectDataResponse -> {
            if (objectDataResponse.data != null && objectDataResponse.data.size() > 0) {
                categoryResponse = objectDataResponse.data.get(0);
            }
        }, throwable -> {
        });
        // Permission results drive the rest of start-up, including the location timer.
        requestPermission();

    }

    private void initTab() {
        mTitles.add(getString(R.string.home));
        mTitles.add(getString(R.string.category));
        mTitles.add(getString(R.string.circle));
        mTitles.add(getString(R.string.message));
        mTitles.add(getString(R.string.mine));

        mFragments.add(HomeFragment.newInstance());
        mFragments.add(CategoryFragment.newInstance());
        mFragments.add(CircleFragment.newInstance());
        mFragments.add(MessageFragment.newInstance());
        mFragments.add(MineFragment.newInstance());

        //设置Tab选择状态&未选择状态图标，放到Tablayout
        for (int i = 0; i < mIconSelectIds.length; i++) {
            mCustomTabEnties.add(new TabEntity(mTitles.get(i), mIconSelectIds[i], mIconUnSelectIds[i]));
        }

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);//创建Adapter
        vp.setAdapter(myPagerAdapter);//放入viewpage中
        // A limit of 9 is more than the five pages, so once created no page is torn down while
        // switching tabs.
        vp.setOffscreenPageLimit(9);//设置离屏保留的页数
        tab.setTabData(mCustomTabEnties);//给Tabs中的每个Tab添加上自定义的文字和图标

        //给角标点添加监听
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {//用户选择Tab时触发
                // Tabs 3 and 4 need a login: a guest gets authLogin and the bar snaps back to
                // mPreTabPos, so the pager never shows those pages.
                if (!UserManager.getInstance().isLogin(MainActivity.this) && (position == 3 || position == 4)) {
                    authLogin();
                    if (position != 1) {
                        tab.setCurrentTab(mPreTabPos);//还原
                    }
                } else {
                    // Index 1 never becomes the visible page here; it opens SecondCategoryActivity
                    // with the prefetched category and re-selects perSelectedTabPosition. Example:
                    // while on tab 2, tapping tab 1 opens the activity and the bar returns to tab
                    // 2.
                    if (position != 1) {//目的选择的非category
                        vp.setCurrentItem(position, false);//将选中的Tab放到ViewPager里显示
                        mPreTabPos = position;//设置现在Tab为之前点击位置
                        // perSelectedTabPosition is what the category branch restores; switchTab
                        // does not update it.
                        perSelectedTabPosition = position;//设置现在Tab为之前点击位置
                    } else {
                        //启动category
                        if (categoryResponse != null)
                            startActivity(SecondCategoryActivity.newIntent(MainActivity.this, categoryResponse));
                        tab.setCurrentTab(perSelectedTabPosition);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {//重复选择同一个Tab时触发

            }
        });

        //ViewPager页面变化时同步Tab选中状态
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the bar when the page changes from code, such as switchTab after logout.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * First category for the current city, filled asynchronously by initView and
     * onUpdateCityEvent; null until a non-empty reply arrives.
     */
    private CategoryResponse categoryResponse;

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per requested permission, so the subscriber below runs for
        // each result, whether granted or denied; nothing in it checks the outcome.
        rxPermissions
                .requestEach(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    //预取号
                    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                        @Override
                        public void getPhoneInfoStatus(int code, String result) {
                            Log.e("sysysy", "预取号： code==" + code + "   result==" + result);
                        }
                    });
                    // Starting the timer begins the coordinate polling that leads to loadLocation.
                    MApplication.getInstance().initAll();
                    countDownTimer.start();
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // IM lifecycle calls go to JCoreInterface only while a user is logged in.
        onPauseIM();
    }

    private void onPauseIM() {
        if (UserManager.getInstance().isLogin(this)) {
            JCoreInterface.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeIM();
    }

    private void onResumeIM() {
        if (UserManager.getInstance().isLogin(this)) {
            JCoreInterface.onResume(this);
            // The size check keeps the cast from running before initTab has filled the list; slot
            // 3 is MessageFragment by initTab's order.
            if (mFragments.size() >= 5) {
                MessageFragment messageFragment = (MessageFragment) mFragments.get(3);
                messageFragment.sortConvList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // After login this resumes IM and re-sorts conversations at once instead of waiting for
        // the next onResume.
        onResumeIM();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Logout sends the pager back to home, away from the login-only tabs.
        switchTab(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartLoginEvent(StartLoginEvent event) {
        authLogin();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent event) {
        // A city change re-fetches categories as initView does, so the category tab follows the
        // new city; an empty or failed reply keeps the previous category.
        startTask(CommonBiz.getInstance().storecategorys(1, 100, AppUtil.getCityId(this), null), objectDataResponse -> {
            if (objectDataResponse.data != null && objectDataResponse.data.size() > 0) {
                categoryResponse = objectDataResponse.data.get(0);
            }
        }, throwable -> {
        });
    }

    /**
     * Latch so loadLocation does its work once; it is set on the first call even when a city is
     * already saved.
     */
    private boolean showLocationDialog = false;

    /**
     * Called from timer ticks once coordinates are non-zero. Only with no saved city does it,
     * after one second, call locate: if still no city, the result is saved and UpdateCityEvent
     * posted; if a different city was saved meanwhile, the user is asked whether to switch.
     */
    private void loadLocation() {
        if (!showLocationDialog) {
            CityResponse city = CityManager.getInstance().getCity(this);
            if (city == null) {
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribe(aLong ->
                                startTask(CommonBiz.getInstance().locate(), cityResponseDataResponse -> {
                                    CityResponse cityResponse = cityResponseDataResponse.data;
                                    // Read again because a city may have been saved during the
                                    // delay and the request.
                                    CityResponse currentcity = CityManager.getInstance().getCity(MainActivity.this);
                                    if (currentcity == null) {
                                        CityManager.getInstance().saveCity(MainActivity.this, cityResponse);
                                        EventBus.getDefault().post(new UpdateCityEvent());
                                    } else {
                                        // Cities are compared by id; equal ids show no dialog, and
                                        // cancelling keeps the saved city.
                                        if (!CityManager.getInstance().equal(MainActivity.this, cityResponse.getId())) {
                                            String tip = String.format(getString(R.string.location_city_unequal), CommonUtils.getLanguageContent(MainActivity.this, cityResponse.getCityNameCn(), cityResponse.getCityNameTc(), cityResponse.getCityNameEn()));
                                            new MyAlertDialog(MainActivity.this).builder()
                                                    .setTitle(getString(R.string.warm_tip))
                                                    .setMsg(tip)
                                                    .setCanceledOnTouchOutside(false)
                                                    .setCancelable(false)
                                                    .setPositiveButton(getString(R.string.confirm), v -> {
                                                        CityManager.getInstance().saveCity(MainActivity.this, cityResponse);
                                                        EventBus.getDefault().post(new UpdateCityEvent());
                                                    })
                                                    .setNegativeButton(getString(R.string.cancel), null).show();
                                        }
                                    }

                                }, throwable -> {
                                    // On locate failure, the positive button saves a whole-country
                                    // city with the same name in all three languages, and the
                                    // negative button opens SelectCityActivity to pick one.
                                    new LocationDialog(this)
                                            .builder()
                                            .setCancelable(false)//点击其他位置和返回键dialog能否消失
                                            .setCanceledOnTouchOutside(false)//设置点击其他位置能否消失
                                            .setPositiveButton(v -> {
                                                CityResponse cityResponse = new CityResponse();
                                                cityResponse.setCityCode(Constant.WHOLE_COUNTRY);
                                                cityResponse.setCityNameCn(getString(R.string.whole_country));
                                                cityResponse.setCityNameTc(getString(R.string.whole_country));
                                                cityResponse.setCityNameEn(getString(R.string.whole_country));
                                                CityManager.getInstance().saveCity(MainActivity.this, cityResponse);
                                                EventBus.getDefault().post(new UpdateCityEvent());
                                            })
                                            .setNegativeButton(v -> {
                                                startActivity(SelectCityActivity.newIntent(this, "0"));
                                            })
                                            .show();
                                })
                        );
            }
            showLocationDialog = true;

            // Cancelling stops further ticks; with the latch set, any later call would return at
            // once anyway.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Tab the bar returns to after the category tab launches its activity; home at first.
     */
    private int perSelectedTabPosition = 0;

    /**
     * Moves the pager with its default animation; onPageSelected then updates the bar.
     */
    public void switchTab(int pos) {
        mPreTabPos = pos;
        vp.setCurrentItem(pos);
    }

    /**
     * 30 s total with a tick every 2 s gives about fifteen checks. A coordinate that is exactly
     * zero on either axis counts as not yet known, and if none arrive before the end, onFinish
     * does nothing and this timer never calls loadLocation.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30 * 1000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {
            double longitude = MApplication.getInstance().longitude;
            double latitude = MApplication.getInstance().latitude;
            if (longitude != 0 && latitude != 0) {
                loadLocation();
            }
        }

        @Override
        public void onFinish() {

        }
    };

}
