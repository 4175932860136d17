/*
 * Lists the stores of one category, whose id comes from the "id" extra. The screen combines a
 * banner carousel, three ShopFragment tabs, a grid of up to two category cities and a search box.
 * initView builds the views in order, then loadData asks for the banners and the category cities.
 * When the cities arrive, one of them is selected and, 500 ms later, the banner is reloaded and
 * every fragment refreshed. The selected category city overrides the app city for banners. A city
 * change made in SelectCityActivity comes back as UpdateCityEvent, which resets the selection and
 * loads everything again.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.CategoryCityAdapter;
import cn.tellazo.hbsj.adapter.MyPagerAdapter;
import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.BannerResponse;
import cn.tellazo.hbsj.data.response.CategoryCity;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.service.ClickRecordServer;
import cn.tellazo.hbsj.ui.WebActivity;
import cn.tellazo.hbsj.utils.AppUtil;
import cn.tellazo.hbsj.utils.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralnoria.common.base.BaseActivity;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.data.entity.DataResponse;
import com.ralnoria.common.data.event.UpdateCityEvent;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.MyGridLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rv_category_city)
    RecyclerView rvCategoryCity;
    @BindView(R.id.searchInput)
    EditText searchInput;
    /**
     * Its selPos is the chosen category city, or -1 for none; loadDataBanner reads it to decide
     * which city id to send.
     */
    public CategoryCityAdapter mCategoryCityAdapter;
    private String mCategoryId;
    /**
     * Kept in the same order as the images handed to the banner, so a click position indexes
     * straight into it.
     */
    private List<BannerResponse> mBannerResponses;
    /**
     * Holds only ShopFragment instances; the refresh and search loops cast each entry without
     * checking.
     */
    List<BaseFragment> mFragments;

    public static Intent newIntent(Context mContext, String id) {
        Intent intent = new Intent(mContext, ShopActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_business_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNeedOnBus(true);
        mCategoryId = getIntent().getStringExtra("id");
        ivBack.setVisibility(View.VISIBLE);
        tvTitleName.setText(R.string.business_list);
        // Every editor action, Enter included, runs the search with the current text and consumes
        // the event.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                doSearch(searchInput.getText().toString());
                return true;
            }
        });

        // initCategoryCity must run before loadData, because loadDataBanner reads
        // mCategoryCityAdapter, which is null until it is created.
        initBanner();
        initViewPage();
        initCity();
        initCategoryCity();
        loadData();
    }

    /**
     * A tap on searchInput falls through to default and does nothing; the search runs only from
     * the editor action.
     */
    @OnClick({R.id.iv_back, R.id.layout_area, R.id.iv_pop, R.id.searchInput})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pop:
                startActivity(TodaySaleActivity.newIntent(this, mCategoryId));
                break;
            case R.id.layout_area:
                // Opens the picker in agent mode. The picker saves the chosen city and posts
                // UpdateCityEvent, which onUpdateCityEvent handles here.
                startActivity(SelectCityActivity.newIntent(ShopActivity.this, SelectCityActivity.TYPE_SELECT_AGENT_CITY));
                break;
            default:
                break;
        }
    }

    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        // Opens a product for link type 1, a store for type 2, or the banner's rich-text content
        // in WebActivity for type 3. The click is recorded through ClickRecordServer with the
        // banner id for every type, including unknown ones.
        banner.setOnBannerListener(position -> {
            if (mBannerResponses == null) {
                return;
            }
            BannerResponse banner = mBannerResponses.get(position);
            switch (banner.getLinkType()) {
                case 1:
                    startActivity(GoodsDetailActivity.newIntent(ShopActivity.this, banner.getProductId()));
                    break;
                case 2:
                    startActivity(ShopDetailActivity.newIntent(ShopActivity.this, banner.getStoreId()));
                    break;
                case 3:
                    startActivity(WebActivity.newIntent(ShopActivity.this, "富文本", banner.getContent()));
                    break;
                default:
                    break;
            }
            startService(ClickRecordServer.newIntent(this, "1", banner.getId()));
        });
    }

    private void initViewPage() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.comprehensive));
        tabTitles.add(getString(R.string.evaluation));
        tabTitles.add(getString(R.string.browse));

        mFragments = new ArrayList<>();
        mFragments.add(ShopFragment.newInstance(ShopFragment.TYPE_COMPREHENSIVE, mCategoryId));
        mFragments.add(ShopFragment.newInstance(ShopFragment.TYPE_EVALUATION, mCategoryId));
        mFragments.add(ShopFragment.newInstance(ShopFragment.TYPE_BROWSE, mCategoryId));

        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, tabTitles);
        // A limit of 5 is above the three pages, so none of the fragments is destroyed when swiped
        // away.
        vp.setOffscreenPageLimit(5);
        vp.setAdapter(adapter);
        tab.setViewPager(vp);
    }

    /**
     * Both requests start at once. loadCategoryCities later calls loadDataBanner again, so at
     * start-up the banner loads twice: first with the earlier selection, then with the new one.
     */
    private void loadData() {
        loadDataBanner();
        loadCategoryCities();
    }

    final void loadDataBanner() {
        showRunningDialog();
        String cityId = AppUtil.getCityId(this);
        // With a selection the category city's id is used instead of the app city. For example,
        // selPos 1 sends the second category city's id.
        if (mCategoryCityAdapter.getSelPos() >= 0) {
            CityResponse city = mCategoryCityAdapter.getItem(mCategoryCityAdapter.getSelPos());
            cityId = city.getId();
        }
        // Success dismisses the dialog. An empty result hides the banner instead of starting an
        // empty carousel.
        startTask(CommonBiz.getInstance().getBannerByCityId(cityId, mCategoryId), (DataResponse<List<BannerResponse>> response) -> {
            dismissRunningDialog();
            mBannerResponses = response.data;
            List<String> banners = new ArrayList<>();
            for (BannerResponse bannerResponse : mBannerResponses) {
                banners.add(bannerResponse.getBannerUrl());
            }
            banner.setImages(banners);
            if (!CommonUtils.isEmpty(banners)) {
                banner.start();
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The request sends the app's saved city id together with the category.
     */
    private void loadCategoryCities() {
        startTask(CommonBiz.getInstance().categoryCities(AppUtil.getCityId(this), mCategoryId), (DataResponse<CategoryCity> response) -> {
            CategoryCity categoryCity = response.data;
            List<CityResponse> list = new ArrayList<>();
            if (categoryCity.getCity1Detail() != null) {
                list.add(categoryCity.getCity1Detail());
            }
            if (categoryCity.getCity2Detail() != null) {
                list.add(categoryCity.getCity2Detail());
            }
            // Defaults to the first entry when the saved city matches neither, and to no selection
            // when the list is empty.
            int selPos = list.isEmpty() ? -1 : 0;
            // Picks the saved city if it matches. A city2 match gives list.size() - 1, which is 1
            // when city1 is also present and 0 when only city2 came back.
            CityResponse city = CityManager.getInstance().getCity(this);
            if (city != null) {
                if (categoryCity.getCity1Detail() != null && city.getId().equals(categoryCity.getCity1Detail().getId())) {
                    selPos = 0;
                } else if (categoryCity.getCity2Detail() != null && city.getId().equals(categoryCity.getCity2Detail().getId())) {
                    selPos = list.size() - 1;
                }
            }
            mCategoryCityAdapter.setSelPos(selPos);
            mCategoryCityAdapter.setNewData(list);
            // The grid is shown only when there are two cities to choose between; with one or none
            // it is hidden.
            if (CommonUtils.isEmpty(list) || list.size() < 2) {
                rvCategoryCity.setVisibility(View.GONE);
            } else {
                rvCategoryCity.setVisibility(View.VISIBLE);
            }
            //延迟重新加载横幅和店铺列表
            banner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDataBanner();
                    // Same refresh as refreshListData, but delayed, and run after the adapter has
                    // its new selection.
                    for (BaseFragment fragment : mFragments) {
                        ShopFragment shopFragment = (ShopFragment) fragment;
                        shopFragment.refresh();
                    }
                }
            }, 500);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent event) {
        // Updates the address label, then clears the selection so the first banner load uses the
        // new app city until loadCategoryCities picks a category city again.
        initCity();
        mCategoryCityAdapter.setSelPos(-1);
        loadData();
    }

    private void initCity() {
        CityResponse city = CityManager.getInstance().getCity(this);
        // With no saved city the label shows the whole-country text.
        tvAddress.setText(city == null ? getString(R.string.whole_country) :
                CommonUtils.getLanguageContent(this, city.getCityNameCn(), city.getCityNameTc(), city.getCityNameEn()));
    }

    private void initCategoryCity() {
        // Two columns, matching the at most two category cities the list is built from.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 2);
        rvCategoryCity.setLayoutManager(gridLayoutManager);
        mCategoryCityAdapter = new CategoryCityAdapter(null);
        rvCategoryCity.setAdapter(mCategoryCityAdapter);
        mCategoryCityAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            refreshListData(position);
        });
    }

    /**
     * Runs when a category city is tapped. The tapped position becomes the selection, and the
     * banner and every fragment reload at once, without the delay used after loading the cities.
     */
    private void refreshListData(int position) {
        mCategoryCityAdapter.setSelPos(position);
        mCategoryCityAdapter.notifyDataSetChanged();
        loadDataBanner();
        for (BaseFragment fragment : mFragments) {
            ShopFragment shopFragment = (ShopFragment) fragment;
            shopFragment.refresh();
        }
    }

    /**
     * The same search text goes to each tab's fragment.
     */
    private void doSearch(String searchContent) {
        for (int i = 0; i < mFragments.size(); i++) {
            ShopFragment fragment = (ShopFragment) mFragments.get(i);
            fragment.setSearchKey(searchContent);
        }
    }
}
