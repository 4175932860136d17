package cn.tellazo.hbsj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.biz.SearchManager;
import cn.tellazo.hbsj.data.response.CityResponse;
import cn.tellazo.hbsj.service.ClickRecordServer;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.category.SecondCategoryActivity;
import cn.tellazo.hbsj.ui.category.SelectFirstCategoryActivity;
import cn.tellazo.hbsj.ui.home.HomeFragment;
import cn.tellazo.hbsj.ui.home.NoticeActivity;
import cn.tellazo.hbsj.ui.home.SearchActivity;
import cn.tellazo.hbsj.ui.home.SearchAllFragment;
import cn.tellazo.hbsj.ui.home.SelectCityActivity;
import cn.tellazo.hbsj.ui.home.ShopActivity;
import cn.tellazo.hbsj.ui.home.TodaySaleActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralnoria.common.widget.ClearEditText;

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
import java.util.function.Supplier;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: the home tab, city choice, search, store lists, notices and categories. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The texts that the screen shows, after time for a frame. */
    static List<String> texts(View root) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> out = new ArrayList<>();
        walk(root, out, null);
        return out;
    }

    private static View walk(View v, List<String> out, String find) {
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (t.equals(find)) return v;
            if (out != null && !t.isEmpty()) out.add(t);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = walk(((ViewGroup) v).getChildAt(i), out, find);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the screen shows the text, then taps it as a user would. */
    static void tap(View root, String text) throws Exception {
        View[] found = new View[1];
        waitShows(root, text);
        found[0] = walk(root, null, text);
        while (!found[0].hasOnClickListeners()) found[0] = (View) found[0].getParent();
        MainTest.clicksEnabled();
        found[0].performClick();
        Backend.waitFor(() -> true);
    }

    static void waitShows(View root, String text) throws Exception {
        try {
            Backend.waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(root));
        }
    }

    static CityResponse city(String id) {
        return new Gson().fromJson(Backend.server.db.get("cities", id), CityResponse.class);
    }

    static <A extends Activity> A open(Activity from, Class<A> type) throws Exception {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = MainTest.next(from)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    static Intent started(Activity from, Class<?> type) throws Exception {
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = MainTest.next(from)) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static MainActivity home(String cityId) throws Exception {
        Backend.start();
        CityManager.getInstance().saveCity(RuntimeEnvironment.getApplication(), city(cityId));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainTest.clicksEnabled();
        return activity;
    }

    static View homeView(MainActivity activity) {
        return MainTest.fragment(activity, HomeFragment.class).getView();
    }

    /** The names of the categories that the home lists (it shows them as pictures). */
    static List<String> homeCategories(View home) {
        List<String> names = new ArrayList<>();
        for (Object c : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) home.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            names.add(((cn.tellazo.hbsj.data.response.CategoryResponse) c).getCategoryNameCn());
        }
        return names;
    }

    @Test
    public void homeShowsChosenCity() throws Exception {
        MainActivity activity = home("632200");
        View home = homeView(activity);
        View banner = home.findViewById(R.id.banner), pifa = home.findViewById(R.id.iv_pifa);
        Backend.waitFor(() -> homeCategories(home).size() > 0);
        waitShows(home, "工厂");
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("海北藏族自治州", "企业", "签到送积分")));
        // the first category is not listed: the city has 美食 and 购物
        assertEquals(List.of("购物"), homeCategories(home));
        assertTrue(banner.isShown() && pifa.isShown());
        // a banner leads to its store, and the click is recorded
        ViewPager pages = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals("s1", started(activity, cn.tellazo.hbsj.ui.home.ShopDetailActivity.class).getStringExtra("id"));
        Intent click = shadowOf(activity).getNextStartedService();
        Robolectric.buildService(ClickRecordServer.class, click).create().startCommand(0, 1);
        Backend.waitFor(() -> Backend.server.db.first("clicks", o -> "b1".equals(Db.str(o, "objectId")) && "2".equals(Db.str(o, "clickType"))) != null);
    }

    @Test
    public void anotherCityReloadsHome() throws Exception {
        MainActivity activity = home("632200");
        View home = homeView(activity);
        waitShows(home, "工厂");
        home.findViewById(R.id.layout_area).performClick();
        SelectCityActivity select = open(activity, SelectCityActivity.class);
        tap(select.getWindow().getDecorView(), "西宁市");
        assertTrue(select.isFinishing());
        assertEquals("630100", CityManager.getInstance().getCity(activity).getId());
        assertEquals("630100", CityManager.getInstance().getCityHistory(activity).get(CityManager.getInstance().getCityHistory(activity).size() - 1).getId());
        waitShows(home, "西宁市");
        // a city without categories of its own has them all
        Backend.waitFor(() -> homeCategories(home).equals(List.of("购物", "生活服务")));
        assertFalse(texts(home).contains("海北藏族自治州"));
        assertFalse(home.findViewById(R.id.banner).isShown() || home.findViewById(R.id.iv_pifa).isShown());
    }

    @Test
    public void searchKeepsHistoryAndUsesHotSuggestion() throws Exception {
        MainActivity activity = home("632200");
        SearchManager.getInstance().cleanSearchHistory(activity);
        homeView(activity).findViewById(R.id.layout_search).performClick();
        SearchActivity search = open(activity, SearchActivity.class);
        View all = MainTest.fragment(search, SearchAllFragment.class).getView();
        waitShows(all, "火锅");
        assertTrue(texts(all).containsAll(List.of("牦牛肉", "青稞酒", "海北牦牛肉专卖")));
        ClearEditText input = search.findViewById(R.id.et_search);
        input.setText("鲜切");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitShows(all.findViewById(R.id.rvList), "鲜切牦牛肉");
        assertEquals(List.of("鲜切"), SearchManager.getInstance().getSearchHistory(search));
        // the history is kept for the next search screen, and cleared there
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View all2 = MainTest.fragment(again, SearchAllFragment.class).getView();
        waitShows(all2, "鲜切");
        all2.findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_positive).performClick();
        Backend.waitFor(() -> !texts(all2).contains("鲜切"));
        assertTrue(SearchManager.getInstance().getSearchHistory(again).isEmpty());
        // a hot suggestion opens its store
        tap(all2, "海北牦牛肉专卖");
        assertEquals("s1", started(again, cn.tellazo.hbsj.ui.home.ShopDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void categoryStoresListedAndOneOpened() throws Exception {
        home("632200");
        cn.tellazo.hbsj.data.response.CategoryResponse shopping = new Gson().fromJson(Backend.server.db.get("storeCategorys", "c2"),
                cn.tellazo.hbsj.data.response.CategoryResponse.class);
        SecondCategoryActivity second = Robolectric.buildActivity(SecondCategoryActivity.class,
                SecondCategoryActivity.newIntent(RuntimeEnvironment.getApplication(), shopping)).setup().get();
        waitShows(second.getWindow().getDecorView(), "便利店");
        tap(second.getWindow().getDecorView(), "特产");
        tap(second.getWindow().getDecorView(), "牦牛肉");
        ShopActivity shops = open(second, ShopActivity.class);
        assertEquals("c221", shops.getIntent().getStringExtra("id"));
        tap(shops.getWindow().getDecorView(), "海北牦牛肉专卖");
        assertEquals("s1", started(shops, cn.tellazo.hbsj.ui.home.ShopDetailActivity.class).getStringExtra("id"));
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
        Backend.server.db.insert("hotActionApplys", hot);
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, ShopActivity.newIntent(activity, "c221")).setup().get();
        shops.findViewById(R.id.iv_pop).performClick();
        TodaySaleActivity sale = open(shops, TodaySaleActivity.class);
        tap(sale.getWindow().getDecorView(), "进店");
        assertEquals("s1", started(sale, cn.tellazo.hbsj.ui.home.ShopDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void noticeOpenedAndMarkedRead() throws Exception {
        Backend.start();
        String uid = Backend.login("13911190101").getUserInfo().getId();
        MainActivity activity = home("632200");
        View home = homeView(activity);
        tap(home, "签到送积分");
        NoticeActivity notices = open(activity, NoticeActivity.class);
        tap(notices.getWindow().getDecorView(), "签到送积分");
        Intent page = started(notices, cn.tellazo.hbsj.ui.WebActivity.class);
        assertTrue(page.getExtras().toString().contains("每日签到可获得积分"));
        Backend.waitFor(() -> Backend.server.db.first("messageReads", o -> uid.equals(Db.str(o, "userId")) && "m2".equals(Db.str(o, "messageId"))) != null);
        // read, it leaves the home's notices
        MainTest.fragment(activity, HomeFragment.class).refresh();
        Backend.waitFor(() -> !texts(home).contains("签到送积分"));
        assertTrue(texts(home).contains("欢迎使用海北商家"));
    }

    @Test
    public void categoryTabSecondLevelAndSwitch() throws Exception {
        MainActivity activity = home("632200");
        Backend.waitFor(() -> homeCategories(homeView(activity)).size() > 0);
        MainTest.tab(activity, 1);
        Intent intent = started(activity, SecondCategoryActivity.class);
        ActivityController<SecondCategoryActivity> controller = Robolectric.buildActivity(SecondCategoryActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        waitShows(screen, "火锅");
        assertTrue(texts(screen).containsAll(List.of("美食", "餐厅", "小吃", "清真餐厅")));
        assertEquals(0, activity.vp.getCurrentItem());
        controller.get().findViewById(R.id.layout_first_category).performClick();
        SelectFirstCategoryActivity first = open(controller.get(), SelectFirstCategoryActivity.class);
        tap(first.getWindow().getDecorView(), "购物");
        controller.newIntent(started(first, SecondCategoryActivity.class));
        waitShows(screen, "便利店");
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("购物", "超市", "特产")));
        assertFalse(shown.contains("餐厅"));
    }
}
