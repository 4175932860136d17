/*
 * A home screen fragment that shows a city-scoped banner carousel, a store entry image, up to five
 * card tiles, a two-column category grid and a scrolling notice marquee, all filled from network
 * tasks. initView wires the views and then starts the loads. loadData sends two requests, one for
 * the index payload and one for the category list, and loadMessage fetches notice titles.
 * Pull-to-refresh reruns both loads, while a city-change event updates the city label and reruns
 * loadData. Responses are kept in fields so the banner and tile click handlers can look up the
 * entry at the tapped position.
 */
package cn.tellazo.hbsj.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.adapter.FirstCategoryAdapter;
import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.response.BannerResponse;
import cn.tellazo.hbsj.data.response.CardBannersResponse;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.data.response.IndexResponse;
import cn.tellazo.hbsj.data.response.MessageResponse;
import cn.tellazo.hbsj.data.response.StoreResponse;
import cn.tellazo.hbsj.service.ClickRecordServer;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.WebActivity;
import cn.tellazo.hbsj.ui.category.SecondCategoryActivity;
import cn.tellazo.hbsj.utils.AppUtil;
import cn.tellazo.hbsj.utils.GlideImageLoader;
import cn.tellazo.hbsj.widget.marquee.MarqueeTextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralnoria.common.base.BaseFragment;
import com.ralnoria.common.data.event.UpdateCityEvent;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.widget.ImageHelper;
import com.ralnoria.common.widget.PreferencesHelper;
import com.ralnoria.common.widget.ToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Category grid adapter; it starts bound to the empty data list and receives each new category
     * list through setNewData in loadData.
     */
    private FirstCategoryAdapter adapter;

    private List<CategoryResponse> data = new ArrayList<>();

    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Banners from the last successful index response, in the same order as the images given to
     * the carousel, so a carousel position indexes straight into this list. It stays null until
     * the first response, which the click listener checks for.
     */
    private List<BannerResponse> mBannerResponses;

    @BindView(R.id.iv_pifa)
    ImageView ivPifa;

    @BindView(R.id.netErrorFrame)
    LinearLayout netErrorFrame;

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @BindView(R.id.tv_marquee)
    MarqueeTextView tvMarquee;

    @BindView(R.id.iv_company)
    ImageView ivCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.layout_company)
    RelativeLayout layoutCompany;
    @BindView(R.id.iv_factories)
    ImageView ivFactories;
    @BindView(R.id.tv_factories)
    TextView tvFactories;
    @BindView(R.id.layout_factories)
    RelativeLayout layoutFactories;
    @BindView(R.id.iv_supermarket)
    ImageView ivSupermarket;
    @BindView(R.id.tv_supermarket)
    TextView tvSupermarket;
    @BindView(R.id.layout_supermarket)
    RelativeLayout layoutSupermarket;
    @BindView(R.id.iv_authorize)
    ImageView ivAuthorize;
    @BindView(R.id.tv_authorize)
    TextView tvAuthorize;
    @BindView(R.id.layout_authorize)
    RelativeLayout layoutAuthorize;
    @BindView(R.id.iv_commercial_street)
    ImageView ivCommercialStreet;
    @BindView(R.id.tv_commercial_street)
    TextView tvCommercialStreet;
    @BindView(R.id.layout_commercial_street)
    RelativeLayout layoutCommercialStreet;
    /**
     * Card tiles from the last index response; element i fills tile slot i (0 company, 1
     * factories, 2 supermarket, 3 authorize, 4 commercial street), and onClick reads the same
     * positions.
     */
    private List<CardBannersResponse> mCardBannersResponses;
    /**
     * Language picker, built once in initLanguage and shown again from onClick with the saved
     * language preselected.
     */
    private OptionsPickerView mPvLanguage;
    @BindView(R.id.tv_language)
    TextView tvLanguage;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View contentView) {
        // Turned on before anything else; onUpdateCityEvent is this fragment's event subscriber
        // method.
        setNeedOnBus(true);
        tvTitleName.setText(R.string.app_name);
        swipeLayout.setOnRefreshListener(this::refresh);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvList.setLayoutManager(manager);
        adapter = new FirstCategoryAdapter(data,true);
        // Every category tap shows the same "is building" toast, whatever the position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ToastHelper.show(getContext(),R.string.is_building);
        });
        rvList.setAdapter(adapter);
        // The carousel and picker are configured here, so the loadData response only has to supply
        // images; initCity sets the city label before the city-scoped requests go out.
        initBanner();
        initLanguage();
        initCity();
        loadData();
        loadMessage();
    }

    private void loadMessage() {
        // Each record's title is picked in the current app language from its Cn, Tc and En
        // variants, one array slot per record, so the marquee shows as many lines as records
        // returned. An empty record list gives an empty array.
        startTask(CommonBiz.getInstance().myMessages(1, 0, 1), objectDataResponse -> {
            Log.e("aaaa","通知数据 success  size = " + objectDataResponse.data.getRecords().size());
            List<MessageResponse> messageResponses = objectDataResponse.data.getRecords();
            String [] textArrays = new String[messageResponses.size()];
            for (int i = 0; i < textArrays.length; i++) {
                MessageResponse messageResponse = messageResponses.get(i);
                String text = CommonUtils.getLanguageContent(getActivity(),messageResponse.getTitleCn(),messageResponse.getTitleTc(),messageResponse.getTitleEn());
                textArrays[i] = text;
                Log.e("aaaa","通知数据 + 1  " + text);
            }
            // Tapping any marquee line, whatever pos it reports, opens the full notice list.
            tvMarquee.setTextArraysAndClickListener(textArrays, (v, pos) -> {
                startActivity(new Intent(getActivity(),NoticeActivity.class));
            });
        });
    }

    /**
     * Pull-to-refresh handler. The swipe gesture stays disabled until the index request in
     * loadData answers, with success or failure, so a second pull cannot start another round of
     * requests while one is in flight.
     */
    public void refresh() {
        swipeLayout.setEnabled(false);
        loadData();
        loadMessage();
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
        banner.setIndicatorGravity(6);
        // Looks up the banner at the tapped carousel position and routes on its link type; a link
        // type not matched by the switch opens nothing.
        banner.setOnBannerListener(position -> {
                    if (CommonUtils.isEmpty(mBannerResponses)) {
                        return;
                    }
                    BannerResponse bannerResponse = mBannerResponses.get(position);
                    int linkType = bannerResponse.getLinkType();
                    switch (linkType) {
                        case 1://1.商品
                            startActivity(GoodsDetailActivity.newIntent(getActivity(), bannerResponse.getProductId()));
                            break;
                        case 2://2.店铺
                            startActivity(ShopDetailActivity.newIntent(getActivity(), bannerResponse.getStoreId()));

                            break;
                        case 3://3.富文本
                            startActivity(WebActivity.newIntent(getActivity(), "富文本", bannerResponse.getContent()));
                            break;
                    }
                    // Runs after the switch for every tapped banner, including unmatched link
                    // types, and starts the click record service with this banner's id.
                    getActivity().startService(ClickRecordServer.newIntent(getActivity(), "2", bannerResponse.getId()));
                }
        );
    }

    private void initLanguage(){
        // The saved code picks the label: "tc" gives traditional Chinese, "en" gives English, and
        // anything else, including no saved value, gives simplified Chinese.
        String language = PreferencesHelper.getInstance().getString(getActivity(),"key_language");
        if ("tc".equals(language)){
            tvLanguage.setText(getString(R.string.traditional_chinese));
        }else if ("en".equals(language)){
            tvLanguage.setText(getString(R.string.english));
        }else{
            tvLanguage.setText(getString(R.string.simple_chinese));
        }
        // Picker rows are index 0 for traditional Chinese and index 1 for simplified Chinese.
        List<String> languages = new ArrayList<>();
        languages.add(getString(R.string.traditional_chinese));
        languages.add(getString(R.string.simple_chinese));
        // The submit callback maps the chosen row to a locale and code: 0 gives Traditional
        // Chinese and "tc", 2 gives English and "en", and any other index gives Simplified Chinese
        // and "cn". For example, the second row (index 1) falls to the default and saves "cn". The
        // code is saved before the locale change, so initLanguage and onClick read the new code
        // afterwards.
        mPvLanguage = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
            Locale currentLocale;
            String language1 = "cn";
            switch (options1){
                case 0:
                    currentLocale = Locale.TRADITIONAL_CHINESE;
                    language1 = "tc";
                    break;
                case 2:
                    currentLocale = Locale.ENGLISH;
                    language1 = "en";
                    break;
                default:
                    currentLocale = Locale.SIMPLIFIED_CHINESE;
                    break;
            }
            PreferencesHelper.getInstance().setString(getActivity(),"key_language",language1);
            CommonUtils.changeAppLanguage(getActivity(),currentLocale,MainActivity.class);
        })
                .setTitleText(getString(R.string.select_language))
                .setContentTextSize(17)
                .setDividerColor(getResources().getColor(R.color.line))
                .setSelectOptions(1)
                .setBgColor(getResources().getColor(R.color.white))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.text_black))
                .setCancelColor(getResources().getColor(R.color.text_black))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(getResources().getColor(R.color.text_black))
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(getResources().getColor(R.color.translucent))
                .build();
        mPvLanguage.setPicker(languages);
    }

    private void loadData() {
        showRunningDialog();
        // Index request for the current city id. Both handlers stop the spinner and re-enable the
        // gesture that refresh disabled.
        startTask(CommonBiz.getInstance().index(AppUtil.getCityId(getActivity())), objectDataResponse -> {
            dismissRunningDialog();
            swipeLayout.setRefreshing(false);
            swipeLayout.setEnabled(true);
            mBannerResponses = objectDataResponse.data.getBanners();
            // Carousel images are added in banner order, keeping positions aligned with
            // mBannerResponses for the click listener.
            List<String> images = new ArrayList<>();
            for (BannerResponse bannerResponse : mBannerResponses) {
                images.add(bannerResponse.getBannerUrl());
            }
            banner.setImages(images);
            // An empty banner list hides the carousel instead of starting it.
            if (!CommonUtils.isEmpty(images)) {
                banner.start();
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
            }
            StoreResponse storeResponse = objectDataResponse.data.getStore();
            // When shown, the store image opens the first category through jumpToCategory.
            if (storeResponse == null) {//没有店铺时隐藏入口
                ivPifa.setVisibility(View.GONE);
            } else {
                ImageHelper.load(ivPifa, storeResponse.getBannerUrl());
                ivPifa.setVisibility(View.VISIBLE);
            }
            // All five tiles are hidden first, so a refresh that returns fewer cards than before
            // leaves no old tile visible; the loop then shows only slots that have data. For
            // example, three cards show company, factories and supermarket, while authorize and
            // commercial street stay hidden. Cards past the fifth match no case and are ignored.
            layoutCompany.setVisibility(View.GONE);
            layoutFactories.setVisibility(View.GONE);
            layoutSupermarket.setVisibility(View.GONE);
            layoutAuthorize.setVisibility(View.GONE);
            layoutCommercialStreet.setVisibility(View.GONE);
            mCardBannersResponses = objectDataResponse.data.getCardBanners();
            for (int i= 0;i<mCardBannersResponses.size();i++){
                CardBannersResponse cardBannersResponse = mCardBannersResponses.get(i);
                switch (i){
                    case 0:
                        tvCompany.setText(CommonUtils.getLanguageContent(getActivity(),cardBannersResponse.getTitleCn(),cardBannersResponse.getTitleTc(),cardBannersResponse.getTitleEn()));
                        ImageHelper.load(ivCompany,cardBannersResponse.getBannerUrl());
                        layoutCompany.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tvFactories.setText(CommonUtils.getLanguageContent(getActivity(),cardBannersResponse.getTitleCn(),cardBannersResponse.getTitleTc(),cardBannersResponse.getTitleEn()));
                        ImageHelper.load(ivFactories,cardBannersResponse.getBannerUrl());
                        layoutFactories.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvSupermarket.setText(CommonUtils.getLanguageContent(getActivity(),cardBannersResponse.getTitleCn(),cardBannersResponse.getTitleTc(),cardBannersResponse.getTitleEn()));
                        ImageHelper.load(ivSupermarket,cardBannersResponse.getBannerUrl());
                        layoutSupermarket.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvAuthorize.setText(CommonUtils.getLanguageContent(getActivity(),cardBannersResponse.getTitleCn(),cardBannersResponse.getTitleTc(),cardBannersResponse.getTitleEn()));
                        ImageHelper.load(ivAuthorize,cardBannersResponse.getBannerUrl());
                        layoutAuthorize.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvCommercialStreet.setText(CommonUtils.getLanguageContent(getActivity(),cardBannersResponse.getTitleCn(),cardBannersResponse.getTitleTc(),cardBannersResponse.getTitleEn()));
                        ImageHelper.load(ivCommercialStreet,cardBannersResponse.getBannerUrl());
                        layoutCommercialStreet.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }, throwable -> {
            // On failure the gesture is re-enabled and the network error frame is shown; reloadBtn
            // hides the frame and reruns loadData.
            swipeLayout.setRefreshing(false);
            swipeLayout.setEnabled(true);
            defOnError(throwable);
            netErrorFrame.setVisibility(View.VISIBLE);
        });
        // Category request for the same city id, sent alongside the index request, so the two
        // responses may arrive in either order.
        startTask(CommonBiz.getInstance().storecategorys(1, 100, AppUtil.getCityId(getActivity()),null), objectDataResponse -> {
            adapter.loadMoreComplete();
            // The first category is dropped only when the list is non-empty. jumpToCategory
            // fetches the list again and opens that same first entry from the store image. For
            // example, categories A, B, C show only B and C in the grid.
            if (objectDataResponse.data != null && objectDataResponse.data.size() > 0) {
                Log.e("aaaa", "*****************************" + " size =" + objectDataResponse.data.size());
                // 首项不在首页列表中显示
                objectDataResponse.data.remove(0);
            }
            // The adapter gets the trimmed list, or null when the response data was null;
            // loadMoreEnd then marks loading as finished with no further pages.
            adapter.setNewData(objectDataResponse.data);
            adapter.loadMoreEnd(false);
        }, throwable -> netErrorFrame.setVisibility(View.VISIBLE));
    }

    @Override
    public void onDestroyView() {
        // Releases the marquee's resources while its view is still bound, before the base class
        // tears the view down.
        tvMarquee.releaseResources();
        super.onDestroyView();
    }

    @OnClick({R.id.iv_pifa, R.id.layout_area, R.id.layout_search, R.id.layout_company, R.id.layout_factories,
            R.id.layout_supermarket, R.id.layout_authorize, R.id.layout_commercial_street,R.id.layout_language,R.id.layout_notice, R.id.reloadBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pifa:
                jumpToCategory();
                break;
            case R.id.layout_area:
                startActivity(SelectCityActivity.newIntent(getActivity(), "0"));
                break;
            case R.id.layout_search:
                startActivity(SearchActivity.newIntent(getActivity(), 0));
                break;
            // Only loadData is retried here; the notice marquee is not reloaded.
            case R.id.reloadBtn:
                netErrorFrame.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.layout_company:
                // Each tile handler first checks that the response has an entry at the tile's slot
                // (here 0). A tap before the first response, or on a slot with no card, therefore
                // does nothing. Otherwise it opens a web page titled in the app language, with the
                // card's detail as the body.
                if (!CommonUtils.isEmpty(mCardBannersResponses) && mCardBannersResponses.size() > 0){
                    CardBannersResponse cardBannersResponse = mCardBannersResponses.get(0);
                    startActivity(WebActivity.newIntent(getActivity(),
                            CommonUtils.getLanguageContent(getActivity(), cardBannersResponse.getTitleCn(),
                                    cardBannersResponse.getTitleTc(), cardBannersResponse.getTitleEn()),cardBannersResponse.getDetail()));
                }
                break;
            case R.id.layout_factories:
                if (!CommonUtils.isEmpty(mCardBannersResponses) && mCardBannersResponses.size() > 1){
                    CardBannersResponse cardBannersResponse = mCardBannersResponses.get(1);
                    startActivity(WebActivity.newIntent(getActivity(),
                            CommonUtils.getLanguageContent(getActivity(), cardBannersResponse.getTitleCn(),
                                    cardBannersResponse.getTitleTc(), cardBannersResponse.getTitleEn()),cardBannersResponse.getDetail()));
                }
                break;
            case R.id.layout_supermarket:
                if (!CommonUtils.isEmpty(mCardBannersResponses) && mCardBannersResponses.size() > 2){
                    CardBannersResponse cardBannersResponse = mCardBannersResponses.get(2);
                    startActivity(WebActivity.newIntent(getActivity(),
                            CommonUtils.getLanguageContent(getActivity(), cardBannersResponse.getTitleCn(),
                                    cardBannersResponse.getTitleTc(), cardBannersResponse.getTitleEn()),cardBannersResponse.getDetail()));
                }
                break;
            case R.id.layout_authorize:
                if (!CommonUtils.isEmpty(mCardBannersResponses) && mCardBannersResponses.size() > 3){
                    CardBannersResponse cardBannersResponse = mCardBannersResponses.get(3);
                    startActivity(WebActivity.newIntent(getActivity(),
                            CommonUtils.getLanguageContent(getActivity(), cardBannersResponse.getTitleCn(),
                                    cardBannersResponse.getTitleTc(), cardBannersResponse.getTitleEn()),cardBannersResponse.getDetail()));
                }
                break;
            case R.id.layout_commercial_street:
                if (!CommonUtils.isEmpty(mCardBannersResponses) && mCardBannersResponses.size() > 4){
                    CardBannersResponse cardBannersResponse = mCardBannersResponses.get(4);
                    startActivity(WebActivity.newIntent(getActivity(),
                            CommonUtils.getLanguageContent(getActivity(), cardBannersResponse.getTitleCn(),
                                    cardBannersResponse.getTitleTc(), cardBannersResponse.getTitleEn()),cardBannersResponse.getDetail()));
                }
                break;
            case R.id.layout_language:
                // Preselects the picker row from the saved code: "tc" gives row 0, "cn" row 1 and
                // "en" row 2, and any other code keeps the default row 1.
                int index = 1;
                String language = PreferencesHelper.getInstance().getString(getContext(),"key_language");
                switch (language){
                    case "tc":
                        index = 0;
                        break;
                    case "cn":
                        index = 1;
                        break;
                    case "en":
                        index = 2;
                        break;
                }
                mPvLanguage.setSelectOptions(index);
                mPvLanguage.show();
                break;
            case R.id.layout_notice:
                startActivity(new Intent(getActivity(),NoticeActivity.class));
                break;
        }
    }

    /**
     * Delivered on the main thread, so views can be updated directly. It refreshes the city label
     * and reruns loadData for the new city, leaving the marquee as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCityEvent(UpdateCityEvent event) {
        initCity();
        loadData();
    }

    private void initCity(){
        // A null city is shown with the whole-country label; otherwise the city name is shown in
        // the app language.
        CityResponse cityResponse = CityManager.getInstance().getCity(getActivity());
        tvAddress.setText(cityResponse == null ? getString(R.string.whole_country) :
                CommonUtils.getLanguageContent(getActivity(),cityResponse.getCityNameCn(),cityResponse.getCityNameTc(),cityResponse.getCityNameEn()));
    }
    
    /**
     * Fetches the category list again and opens its first entry in the second-level category
     * screen. An empty or null list, or a failed request, opens nothing.
     */
    private void jumpToCategory(){
        startTask(CommonBiz.getInstance().storecategorys(1, 100, AppUtil.getCityId(getActivity()),null), objectDataResponse -> {
            if (objectDataResponse.data != null && objectDataResponse.data.size() > 0) {
                CategoryResponse categoryResponse = objectDataResponse.data.get(0);
                startActivity(SecondCategoryActivity.newIntent(getActivity(),categoryResponse));
            }
        }, throwable -> {});
    }
}
