/*
 * Drives the app's screens in Robolectric against Backend, covering the home tab, city choice,
 * search, category stores, today's specials, notices and the category tab. home starts the backend
 * and saves a city, built from the backend's "cities" record, into CityManager before MainActivity
 * is built, so the home loads for that city. Screens load asynchronously, so the tests wait with
 * Backend.waitFor or waitShows before asserting. Helpers statically imported from MainTest click
 * through the screens, and each test ends by checking either the intent a click started or a
 * record it left in Backend.server.db.
 */
package cn.tellazo.hbsj;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.biz.SearchManager;
import cn.tellazo.hbsj.data.response.CategoryResponse;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.service.ClickRecordServer;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.WebActivity;
import cn.tellazo.hbsj.ui.category.SecondCategoryActivity;
import cn.tellazo.hbsj.ui.category.SelectFirstCategoryActivity;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;
import cn.tellazo.hbsj.ui.home.HomeFragment;
import cn.tellazo.hbsj.ui.home.NoticeActivity;
import cn.tellazo.hbsj.ui.home.SearchActivity;
import cn.tellazo.hbsj.ui.home.SearchAllFragment;
import cn.tellazo.hbsj.ui.home.SearchCityActivity;
import cn.tellazo.hbsj.ui.home.SelectCityActivity;
import cn.tellazo.hbsj.ui.home.ShopActivity;
import cn.tellazo.hbsj.ui.home.ShopDetailActivity;
import cn.tellazo.hbsj.ui.home.TodaySaleActivity;
import cn.tellazo.hbsj.ui.mine.MineFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Db;

import static cn.tellazo.hbsj.MainTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, city choice, search, a category's stores, today's specials, notices, the category tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void fresh() throws Exception {
        freshBus();
    }

    /**
     * The city has to be saved before the activity is built; the home read after this shows the
     * chosen city's name.
     */
    static MainActivity home(String cityId) throws Exception {
        Backend.start();
        CityManager.getInstance().saveCity(RuntimeEnvironment.getApplication(), new Gson().fromJson(Backend.server.db.get("cities", cityId), CityResponse.class));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The categories that the home lists (as pictures, without names). */
    static List<String> homeCategories(View home) {
        List<String> names = new ArrayList<>();
        for (Object c : ((BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            names.add(((CategoryResponse) c).getCategoryNameCn());
        }
        return names;
    }

    @Test
    public void homeShowsChosenCity() throws Exception {
        MainActivity activity = home("632200");
        View home = homeView(activity), banner = home.findViewById(R.id.banner);
        Backend.waitFor(() -> homeCategories(home).size() > 0);
        waitShows(home, "工厂");
        assertTrue(texts(home).containsAll(List.of("海北藏族自治州", "企业", "签到送积分")));
        // After the wait, exactly one category is listed for this city.
        assertEquals("the first of 美食 and 购物 is not listed", List.of("购物"), homeCategories(home));
        assertTrue(banner.isShown() && home.findViewById(R.id.iv_pifa).isShown());
        // a banner leads to its store, and the click is recorded
        ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getChildAt(0).performClick();
        // Besides opening the store, the banner click starts a service; the next started service
        // intent is used to build ClickRecordServer.
        assertEquals("s1", started(activity, ShopDetailActivity.class).getStringExtra("id"));
        android.content.Intent click = shadowOf(activity).getNextStartedService();
        ClickRecordServer service = Robolectric.buildService(ClickRecordServer.class, click).create().get();
        // The service is built from the click's own intent. It must report START_NOT_STICKY and
        // then stop itself once the click record with objectId "b1" and clickType "2" is stored.
        assertEquals("not restarted without a click to record", android.app.Service.START_NOT_STICKY, service.onStartCommand(click, 0, 1));
        Backend.waitFor(() -> Backend.server.db.first("clicks", o -> "b1".equals(Db.str(o, "objectId")) && "2".equals(Db.str(o, "clickType"))) != null);
        Backend.waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void anotherCityReloadsHome() throws Exception {
        MainActivity activity = home("632200");
        View home = homeView(activity);
        waitShows(home, "工厂");
        home.findViewById(R.id.layout_area).performClick();
        SelectCityActivity select = open(activity, SelectCityActivity.class);
        // Choosing a city closes the selection screen at once, and the home then reloads for that
        // city.
        tap(view(select), "西宁市");
        assertTrue(select.isFinishing());
        waitShows(home, "西宁市");
        // a city without categories of its own has them all; no banners, no store entry
        Backend.waitFor(() -> homeCategories(home).equals(List.of("购物", "生活服务")));
        Backend.waitFor(() -> !home.findViewById(R.id.banner).isShown() && !home.findViewById(R.id.iv_pifa).isShown());
        // found by search; the one chosen before is among the recent cities
        home.findViewById(R.id.layout_area).performClick();
        select = open(activity, SelectCityActivity.class);
        waitShows(view(select), "北京市");
        // After one choice, the chosen city's name appears twice on the selection screen, as the
        // current city and among the recent ones.
        assertEquals(2, texts(view(select)).stream().filter("西宁市"::equals).count());
        tap(view(select), "搜索城市");
        SearchCityActivity search = open(select, SearchCityActivity.class);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("北京");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(view(search), "北京市");
        // A city picked from the search results closes both the search screen and the selection
        // screen under it.
        assertTrue(search.isFinishing() && select.isFinishing());
        waitShows(home, "北京市");
        // The city chosen last is expected at index 1 of the history.
        assertEquals("110100", CityManager.getInstance().getCityHistory(activity).get(1).getId());
    }

    @Test
    public void languageChosenRestartsInIt() throws Exception {
        MainActivity activity = home("632200");
        tap(homeView(activity), "简体中文");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The NumberPicker is the second child of the first child of the dialog's content view;
        // choosing value 0 and confirming switches the language.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        wheel.setValue(0);
        tap(picker, "确定");
        // The old activity starts a new MainActivity; building it from that intent checks the
        // restarted screen, whose texts must be in traditional Chinese.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, started(activity, MainActivity.class)).setup().get();
        waitShows(homeView(again), "簽到送積分");
        assertTrue(texts(homeView(again)).contains("繁體中文"));
        assertTrue(texts(again.getWindow().getDecorView()).contains("首頁"));
        tab(again, 4); // a label written in the mine tab's layout
        assertTrue(texts(fragment(again, MineFragment.class).getView()).contains("足跡"));
        // a new process starts in the device's language; the app applies the one chosen before its first screen
        RuntimeEnvironment.setQualifiers("zh-rCN");
        MApplication.getInstance().onCreate();
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(texts(restarted.getWindow().getDecorView()).contains("首頁"));
    }

    @Test
    public void searchKeepsHistoryAndUsesHotSuggestion() throws Exception {
        MainActivity activity = home("632200");
        // History is cleared first, so any "鲜切" shown later comes from this test's search.
        SearchManager.getInstance().cleanSearchHistory(activity);
        homeView(activity).findViewById(R.id.layout_search).performClick();
        SearchActivity search = open(activity, SearchActivity.class);
        View all = fragment(search, SearchAllFragment.class).getView();
        waitShows(all, "火锅");
        assertTrue(texts(all).containsAll(List.of("牦牛肉", "青稞酒", "海北牦牛肉专卖")));
        EditText input = search.findViewById(R.id.et_search);
        input.setText("鲜切");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShows(all.findViewById(R.id.rvList), "鲜切牦牛肉");
        // the history is kept for the next search screen, and cleared there
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View all2 = fragment(again, SearchAllFragment.class).getView();
        waitShows(all2, "鲜切");
        all2.findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_positive).performClick();
        Backend.waitFor(() -> !texts(all2).contains("鲜切"));
        assertTrue(SearchManager.getInstance().getSearchHistory(again).isEmpty());
        // a hot suggestion opens its store
        tap(all2, "海北牦牛肉专卖");
        assertEquals("s1", started(again, ShopDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void secondDiscoverTagOpensItsOwnTarget() throws Exception {
        MainActivity activity = home("632200");
        homeView(activity).findViewById(R.id.layout_search).performClick();
        SearchActivity search = open(activity, SearchActivity.class);
        View discover = fragment(search, SearchAllFragment.class).getView().findViewById(R.id.tag_discover);
        // Both tags are in the same tag_discover view but lead to different screens: the first to
        // store s1, the second to product p2.
        tap(discover, "牦牛肉");
        assertEquals("s1", started(search, ShopDetailActivity.class).getStringExtra("id"));
        tap(discover, "青稞酒");
        assertEquals("p2", started(search, GoodsDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void categoryStoresListedAndOneOpened() throws Exception {
        home("632200");
        // The category is read from the "storeCategorys" record c2 and handed to the screen
        // through newIntent. Tapping a second-level item and then a third-level one opens the
        // store list.
        CategoryResponse shopping = new Gson().fromJson(Backend.server.db.get("storeCategorys", "c2"), CategoryResponse.class);
        SecondCategoryActivity second = Robolectric.buildActivity(SecondCategoryActivity.class,
                SecondCategoryActivity.newIntent(RuntimeEnvironment.getApplication(), shopping)).setup().get();
        waitShows(view(second), "便利店");
        tap(view(second), "特产");
        tap(view(second), "牦牛肉");
        ShopActivity shops = open(second, ShopActivity.class);
        tap(view(shops), "海北牦牛肉专卖");
        assertEquals("s1", started(shops, ShopDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void categoryStoresOfTheWholeCountry() throws Exception {
        // "99" is passed as the saved city id, and the store list for category c221 is built
        // directly.
        MainActivity activity = home("99");
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, ShopActivity.newIntent(activity, "c221")).setup().get();
        Backend.settle();
        // Backend.settle runs first, and then the main looper is advanced by one second, past the
        // reload delay noted here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // banner and stores reload after 500 ms
        waitShows(view(shops), "海北牦牛肉专卖");
    }

    @Test
    public void todaySpecialsListed() throws Exception {
        MainActivity activity = home("632200");
        JsonObject hot = new JsonObject();
        hot.addProperty("storeId", "s1");
        hot.addProperty("cityId", "632200");
        hot.addProperty("reviewStatus", 2);
        hot.addProperty("status", 1);
        hot.addProperty("beginTime", "2020-01-01 00:00:00");
        hot.addProperty("endTime", "2099-01-01 00:00:00");
        // The special record is inserted directly, for s1 in the home's city, with a begin and end
        // time on either side of the run. The iv_pop button then opens the list of today's
        // specials.
        Backend.server.db.insert("hotActionApplys", hot);
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, ShopActivity.newIntent(activity, "c221")).setup().get();
        shops.findViewById(R.id.iv_pop).performClick();
        TodaySaleActivity sale = open(shops, TodaySaleActivity.class);
        waitShows(view(sale), "海北牦牛肉专卖");
        tap(view(sale), "进店");
        assertEquals("s1", started(sale, ShopDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void noticeOpenedAndMarkedRead() throws Exception {
        Backend.start();
        // Logging in before building the home makes the read record that opening the notice leaves
        // belong to this user's id.
        String uid = Backend.login("13911190101").getUserInfo().getId();
        MainActivity activity = home("632200");
        View home = homeView(activity);
        tap(home, "签到送积分");
        NoticeActivity notices = open(activity, NoticeActivity.class);
        tap(view(notices), "签到送积分");
        assertTrue(started(notices, WebActivity.class).getExtras().toString().contains("每日签到可获得积分"));
        Backend.waitFor(() -> Backend.server.db.first("messageReads", o -> uid.equals(Db.str(o, "userId")) && "m2".equals(Db.str(o, "messageId"))) != null);
        // read, it leaves the home's notices
        fragment(activity, HomeFragment.class).refresh();
        Backend.waitFor(() -> !texts(home).contains("签到送积分"));
        assertTrue(texts(home).contains("欢迎使用海北商家"));
    }

    @Test
    public void categoryTabSecondLevelAndSwitch() throws Exception {
        MainActivity activity = home("632200");
        Backend.waitFor(() -> homeCategories(homeView(activity)).size() > 0);
        // The category tab does not switch the pager, which stays on item 0; it starts
        // SecondCategoryActivity, built here from that intent under a controller.
        tab(activity, 1);
        ActivityController<SecondCategoryActivity> second = Robolectric.buildActivity(SecondCategoryActivity.class,
                started(activity, SecondCategoryActivity.class)).setup();
        View screen = view(second.get());
        waitShows(screen, "火锅");
        assertTrue(texts(screen).containsAll(List.of("美食", "餐厅", "小吃", "清真餐厅")));
        assertEquals(0, activity.vp.getCurrentItem());
        second.get().findViewById(R.id.layout_first_category).performClick();
        SelectFirstCategoryActivity first = open(second.get(), SelectFirstCategoryActivity.class);
        tap(view(first), "购物");
        // The new intent is delivered to the same controller, so the same screen view must reload
        // with the chosen first category and drop the old one's items.
        second.newIntent(started(first, SecondCategoryActivity.class));
        waitShows(screen, "便利店");
        assertTrue(texts(screen).containsAll(List.of("购物", "超市", "特产")));
        assertFalse(texts(screen).contains("餐厅"));
    }
}
