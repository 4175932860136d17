package cn.tellazo.hbsj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.home.NoticeActivity;
import cn.tellazo.hbsj.ui.mine.MineFragment;
import cn.tellazo.hbsj.ui.msg.MessageFragment;
import cn.tellazo.hbsj.ui.msg.MessageLeaveActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 19: MainActivity's tabs, the message tab and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * ButterKnife takes one click at a time, enabling clicks again through a posted task; a test
     * that ends on a click leaves that task unrun, so clicks are enabled here as the task would.
     */
    static void clicksEnabled() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** The tab bar at the bottom (pages hold tab bars of their own with the same id). */
    static CommonTabLayout tabs(MainActivity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (CommonTabLayout) root.getChildAt(root.getChildCount() - 1);
    }

    static void tab(MainActivity activity, int pos) throws Exception {
        clicksEnabled();
        ((ViewGroup) tabs(activity).getChildAt(0)).getChildAt(pos).performClick();
        // MineFragment loads the user half a second after it is shown
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    /** The next screen that the activity started (passing over permission requests). */
    static Intent next(Activity activity) {
        Intent next;
        do next = shadowOf(activity).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    static String started(Activity activity) {
        Intent next = next(activity);
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** A list item's view, after the list is laid out. */
    static View item(androidx.recyclerview.widget.RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void messageTabLoggedOutAsksForLogin() throws Exception {
        Backend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(activity, 3);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.et_mobile));
        assertEquals(0, activity.vp.getCurrentItem());
        assertEquals(0, tabs(activity).getCurrentTab());
    }

    @Test
    public void unreadNoticesAndCommentsShowRedDotsTillOpened() throws Exception {
        Backend.start();
        String uid = Backend.login("13911190001").getUserInfo().getId();
        JsonObject c = new JsonObject();
        c.addProperty("commentType", 3);
        c.addProperty("toUserId", uid);
        c.addProperty("content", "还有货吗？");
        c.addProperty("hasRead", 0);
        Backend.server.db.insert("comments", c);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        tab(activity, 3);
        MessageFragment messages = fragment(activity, MessageFragment.class);
        View noticeDot = messages.getView().findViewById(R.id.iv_sys_notice_red), newsDot = messages.getView().findViewById(R.id.iv_news_red);
        Backend.waitFor(() -> noticeDot.getVisibility() == View.VISIBLE && newsDot.getVisibility() == View.VISIBLE);

        messages.getView().findViewById(R.id.layout_sys_notice).performClick();
        Intent intent = next(activity);
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = notices.findViewById(com.ralnoria.common.R.id.rvList);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        int n = ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getData().size();
        for (int i = 0; i < n; i++) {
            item(rv, i).performClick();
            assertEquals("WebActivity", started(notices));
        }
        Backend.waitFor(() -> Backend.server.db.where("messageReads", o -> uid.equals(Db.str(o, "userId"))).size() == n);

        messages.getView().findViewById(R.id.layout_news).performClick();
        Robolectric.buildActivity(MessageLeaveActivity.class, next(activity)).setup();
        Backend.waitFor(() -> "1".equals(Db.str(c, "hasRead")));

        main.pause().resume();
        Backend.waitFor(() -> noticeDot.getVisibility() == View.GONE && newsDot.getVisibility() == View.GONE);
    }

    /** MainActivity on a first start (no city yet, permissions granted) with the location stand-in giving this fix. */
    static View located(String lat, String lng) throws Exception {
        System.setProperty("hbsj.location.lat", lat);
        System.setProperty("hbsj.location.lng", lng);
        try {
            Backend.start();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO);
            CityManager.getInstance().saveCity(RuntimeEnvironment.getApplication(), null);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            return HomeTest.homeView(activity);
        } finally {
            System.clearProperty("hbsj.location.lat");
            System.clearProperty("hbsj.location.lng");
        }
    }

    @Test
    public void locatedCityLoadsHome() throws Exception {
        View home = located("36.63", "101.77");
        HomeTest.waitShows(home, "西宁市");
        assertEquals("630100", CityManager.getInstance().getCity(home.getContext()).getId());
    }

    @Test
    public void locatingFailedOffersWholeCountry() throws Exception {
        View home = located("51.5", "-0.12");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_location_whole_country) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_location_whole_country).performClick();
        assertEquals("99", CityManager.getInstance().getCity(home.getContext()).getCityCode());
        HomeTest.waitShows(home, "全国");
    }

    /** Opens the mine tab as the user and taps each entry, checking the screen that each one starts. */
    static MineFragment mine(String mobile, int[] hidden, Object... entries) throws Exception {
        Backend.start();
        Backend.login(mobile);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(activity, 4);
        MineFragment mine = fragment(activity, MineFragment.class);
        View name = mine.getView().findViewById(R.id.tv_name);
        Backend.waitFor(() -> mobile.equals(((android.widget.TextView) mine.getView().findViewById(R.id.tv_mobile)).getText().toString()));
        for (int i = 0; i < entries.length; i += 2) {
            View entry = mine.getView().findViewById((Integer) entries[i]);
            assertTrue(entries[i + 1] + " entry shown", entry.isShown());
            entry.performClick();
            String[] got = new String[1];
            Backend.waitFor(() -> (got[0] = started(activity)) != null);
            assertEquals(entries[i + 1], got[0]);
        }
        assertTrue(name.isShown());
        for (int id : hidden) assertFalse(mine.getResources().getResourceEntryName(id) + " shown", mine.getView().findViewById(id).isShown());
        return mine;
    }

    @Test
    public void mineTabOfNormalUser() throws Exception {
        MineFragment mine = mine("13911190002", new int[]{R.id.storeManage, R.id.dataManage4Agent, R.id.tv_my_store},
                R.id.layout_my_collection, "MyCollectionActivity", R.id.layout_my_tracks, "MyTrackActivity",
                R.id.layout_my_attention, "MyAttentionActivity", R.id.layout_my_fans, "MyFansActivity",
                R.id.tv_daily_sign, "EveryDaySignActivity", R.id.tv_my_integral, "MyIntegralActivity",
                R.id.tv_name, "PersonalInfoActivity", R.id.tv_my_buy, "MyPublicActivity",
                R.id.tv_about_me, "AboutActivity", R.id.tv_common_problem, "ProblemActivity", R.id.tv_feed_back, "FeedBackActivity",
                R.id.tv_become_business, "ApplyBusinessActivity", R.id.tv_become_agent, "ApplyAgentActivity");
        // an agent application waiting for review: its status instead of the form
        JsonObject apply = new JsonObject();
        apply.addProperty("userId", Backend.user("13911190002").get("id").getAsString());
        apply.addProperty("reviewStatus", 1);
        Backend.server.db.insert("agentApplys", apply);
        mine.getView().findViewById(R.id.tv_become_agent).performClick();
        String[] got = new String[1];
        Backend.waitFor(() -> (got[0] = started(mine.getActivity())) != null);
        assertEquals("StatusWaitActivity", got[0]);
        // clean cache, confirmed
        mine.getView().findViewById(R.id.layout_clean_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.ralnoria.common.R.id.common_btn_positive).performClick();
        assertEquals(mine.getString(R.string.cache_clean_suc), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabOfMerchant() throws Exception {
        mine("13900000002", new int[]{R.id.tv_my_sell, R.id.tv_become_business, R.id.storeManage4Agent},
                R.id.dataManage, "DataManageActivity", R.id.storeManage, "MerchantStoreManageActivity",
                R.id.todaySpecial, "MerchantSpecialShopActivity", R.id.goodsList, "MyGoodsActivity",
                R.id.pubGoods, "MerchantGoodsManageActivity", R.id.myPublish, "MyPublicActivity");
    }

    @Test
    public void mineTabOfAgent() throws Exception {
        mine("13900000001", new int[]{R.id.tv_my_buy, R.id.tv_become_agent, R.id.pubGoods},
                R.id.storeManage4Agent, "AgentStoreManageActivity", R.id.auditManage4Agent, "AgentAuditManageActivity",
                R.id.goodsManage4Agent, "MerchantGoodsManageActivity", R.id.categoryManage4Agent, "CategoryManageActivity",
                R.id.dataManage4Agent, "DataManageActivity", R.id.circleManage4Agent, "CircleActivity",
                R.id.tv_my_store, "MyStoreActivity");
    }
}
