/*
 * Robolectric tests of MainActivity's bottom tabs and where they lead: the login dialog on the
 * message tab when logged out, red dots for unread items, the home page after locating, and the
 * mine tab for each kind of user. freshBus runs before each test, so screens left from earlier
 * tests no longer receive EventBus events. The static helpers find views by the text they show,
 * wait through Backend.waitFor, and build the next activity from the intent that was actually
 * started.
 */
package cn.tellazo.hbsj;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.tellazo.hbsj.biz.CityManager;
import cn.tellazo.hbsj.ui.MainActivity;
import cn.tellazo.hbsj.ui.home.HomeFragment;
import cn.tellazo.hbsj.ui.home.NoticeActivity;
import cn.tellazo.hbsj.ui.mine.MineFragment;
import cn.tellazo.hbsj.ui.msg.MessageFragment;
import cn.tellazo.hbsj.ui.msg.MessageLeaveActivity;
import cn.tellazo.hbsj.data.response.MessageResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's tabs, the located city, the message tab and the mine tab (helpers shared with HomeTest). */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Grants every permission at once, so permission checks pass without a request.
     */
    static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Screens of earlier tests are never destroyed, so they stay on the shared EventBus: a new bus
     * for each test. ButterKnife enables clicks again by a posted task, which a test ending on a
     * click leaves unrun.
     */
    @Before
    public void fresh() throws Exception {
        freshBus();
    }

    static void freshBus() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance nulled, the next EventBus.getDefault builds a new bus.
        bus.set(null, null);
        clicksEnabled();
    }

    static void clicksEnabled() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Called before each programmatic click, because a re-enable posted by the previous click
        // may not have run yet.
        enabled.set(null, true);
    }

    /** The tab bar below the pages (pages hold tab bars with the same id). */
    public static CommonTabLayout tabs(MainActivity activity) {
        // The first child of content is the activity's layout. Its last child is taken as the tab
        // bar, because findViewById could first match a page's tab bar with the same id.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (CommonTabLayout) root.getChildAt(root.getChildCount() - 1);
    }

    static void tab(MainActivity activity, int pos) throws Exception {
        clicksEnabled();
        ((ViewGroup) tabs(activity).getChildAt(0)).getChildAt(pos).performClick();
        // idleFor moves the looper clock forward, so delayed tasks run as well as queued ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // MineFragment loads after 500 ms
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Searches only the activity's top-level fragments and fails at once instead of waiting.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type.getSimpleName());
    }

    /** Waits for the next screen that the activity starts (passing over permission requests). */
    static Intent started(Activity from) throws Exception {
        // A one-element array lets the lambda hand the intent back out.
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> {
            // Intents without a component, such as permission requests, are drained and skipped.
            // The loop runs inside waitFor, so a screen started later is still caught.
            do next[0] = shadowOf(from).getNextStartedActivity(); while (next[0] != null && next[0].getComponent() == null);
            return next[0] != null;
        });
        return next[0];
    }

    static Intent started(Activity from, Class<?> type) throws Exception {
        Intent next = started(from);
        // Fails when the next real screen is of another class.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static <A extends Activity> A open(Activity from, Class<A> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The texts that the screen shows, after time for a frame. */
    static List<String> texts(View root) {
        // Lets a frame's worth of delayed tasks run, so newly loaded text is on screen before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> out = new ArrayList<>();
        walk(root, out, null);
        return out;
    }

    /**
     * A depth-first walk over shown views. A hidden view is skipped with all its children. When
     * find is set, it returns the first TextView whose text equals find. When out is set, it
     * collects each non-empty text.
     */
    private static View walk(View v, List<String> out, String find) {
        if (!v.isShown()) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (t.equals(find)) return v;
            if (out != null && !t.isEmpty()) out.add(t);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = walk(((ViewGroup) v).getChildAt(i), out, find);
            if (found != null) return found;
        }
        return null;
    }

    static void waitShows(View root, String text) throws Exception {
        try {
            Backend.waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the texts actually shown, so a failure says what was on screen.
            throw new AssertionError(text + " not in " + texts(root));
        }
    }

    /** Waits until the screen shows the text, then taps it (the view under it that takes taps). */
    static void tap(View root, String text) throws Exception {
        waitShows(root, text);
        View v = walk(root, null, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        clicksEnabled();
        v.performClick();
        // A condition that is already true makes waitFor idle the main looper once and return.
        Backend.waitFor(() -> true);
    }

    static View view(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View homeView(MainActivity activity) {
        return fragment(activity, HomeFragment.class).getView();
    }

    @Test
    public void messageTabLoggedOutAsksForLogin() throws Exception {
        Backend.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, tab 3 shows the login dialog instead of switching, so both the pager
        // and the tab bar stay on 0.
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
        // An unread comment to this user, inserted straight into the server's Db, so the news dot
        // has something to show.
        JsonObject c = new JsonObject();
        c.addProperty("commentType", 3);
        c.addProperty("toUserId", uid);
        c.addProperty("content", "还有货吗？");
        c.addProperty("hasRead", 0);
        Backend.server.db.insert("comments", c);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        tab(activity, 3);
        View messages = fragment(activity, MessageFragment.class).getView();
        View noticeDot = messages.findViewById(R.id.iv_sys_notice_red), newsDot = messages.findViewById(R.id.iv_news_red);
        // The dots appear only after the unread requests return, hence the wait.
        Backend.waitFor(() -> noticeDot.isShown() && newsDot.isShown());

        messages.findViewById(R.id.layout_sys_notice).performClick();
        NoticeActivity notices = open(activity, NoticeActivity.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView) notices.findViewById(R.id.rvList)).getAdapter();
        Backend.waitFor(() -> list.getData().size() > 0);
        // A copy is iterated in case tapping reloads the adapter. Each tap starts WebActivity, and
        // started uses up that intent, so the next check finds only its own.
        for (Object m : new ArrayList<>(list.getData())) {
            tap(view(notices), ((MessageResponse) m).getTitleCn());
            started(notices, cn.tellazo.hbsj.ui.WebActivity.class);
        }
        // Each notice opened must leave one messageReads row for this user.
        Backend.waitFor(() -> Backend.server.db.where("messageReads", o -> uid.equals(Db.str(o, "userId"))).size() == list.getData().size());

        messages.findViewById(R.id.layout_news).performClick();
        open(activity, MessageLeaveActivity.class);
        // The test reads c itself, relying on the Db keeping the inserted object, so its hasRead
        // turning to 1 shows the comments were marked read.
        Backend.waitFor(() -> "1".equals(Db.str(c, "hasRead")));

        // After pausing and resuming MainActivity, both dots are expected to hide.
        main.pause().resume();
        Backend.waitFor(() -> !noticeDot.isShown() && !newsDot.isShown());
    }

    /** MainActivity on a first start (no city yet, permissions granted), the location stand-in giving this fix. */
    static View located(String lat, String lng) throws Exception {
        // These properties give the location fix the test expects the app to receive. finally
        // clears them, so no later test gets this fix.
        System.setProperty("hbsj.location.lat", lat);
        System.setProperty("hbsj.location.lng", lng);
        try {
            Backend.start();
            grantAll();
            // Clearing the saved city makes MainActivity locate instead of reusing a stored city.
            CityManager.getInstance().saveCity(RuntimeEnvironment.getApplication(), null);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Two seconds of looper time let the location result and the city lookup run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return homeView(activity);
        } finally {
            System.clearProperty("hbsj.location.lat");
            System.clearProperty("hbsj.location.lng");
        }
    }

    @Test
    public void locatedCityLoadsHome() throws Exception {
        View home = located("36.63", "101.77");
        // A fix at these coordinates is expected to resolve to 西宁市 with city id 630100.
        waitShows(home, "西宁市");
        assertEquals("630100", CityManager.getInstance().getCity(home.getContext()).getId());
    }

    @Test
    public void locatingFailedOffersWholeCountry() throws Exception {
        // A fix the city lookup is not expected to match, so the app should offer the
        // whole-country choice.
        View home = located("51.5", "-0.12");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_location_whole_country) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_location_whole_country).performClick();
        // Choosing the whole country is expected to save a city with code 99 and show 全国 on the
        // home page.
        assertEquals("99", CityManager.getInstance().getCity(home.getContext()).getCityCode());
        waitShows(home, "全国");
    }

    /** The mine tab as this user: the entries shown each start their screen; the hidden ones are not shown. */
    static MineFragment mine(String mobile, int[] hidden, Object... entries) throws Exception {
        Backend.start();
        Backend.login(mobile);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(activity, 4);
        MineFragment mine = fragment(activity, MineFragment.class);
        // The mobile number shows on the tab once the user info has loaded, which marks the tab as
        // ready.
        waitShows(mine.getView(), mobile);
        // entries alternate between a view id and the simple class name of the activity its click
        // must start. hidden lists ids that must not be shown.
        for (int i = 0; i < entries.length; i += 2) {
            View entry = mine.getView().findViewById((Integer) entries[i]);
            assertTrue(entries[i + 1] + " entry shown", entry.isShown());
            entry.performClick();
            // Matching on the suffix lets entries name classes from any package.
            assertTrue(started(activity).getComponent().getClassName().endsWith("." + entries[i + 1]));
        }
        // getResourceEntryName gives the failure message a readable id name.
        for (int id : hidden) assertFalse(mine.getResources().getResourceEntryName(id), mine.getView().findViewById(id).isShown());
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
        // Inserted after the entries were checked, this pending application should make the same
        // entry open StatusWaitActivity.
        apply.add("userId", Backend.user("13911190002").get("id"));
        apply.addProperty("reviewStatus", 1);
        Backend.server.db.insert("agentApplys", apply);
        mine.getView().findViewById(R.id.tv_become_agent).performClick();
        started(mine.getActivity(), cn.tellazo.hbsj.ui.mine.StatusWaitActivity.class);
        mine.getView().findViewById(R.id.layout_clean_cache).performClick();
        // Confirming the cache-clean dialog should end in the cache_clean_suc toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_positive).performClick();
        assertEquals(mine.getString(R.string.cache_clean_suc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabOfMerchant() throws Exception {
        // A seeded merchant account: its store and goods entries must each open their screen,
        // while tv_my_sell, tv_become_business and storeManage4Agent stay hidden.
        mine("13900000002", new int[]{R.id.tv_my_sell, R.id.tv_become_business, R.id.storeManage4Agent},
                R.id.dataManage, "DataManageActivity", R.id.storeManage, "MerchantStoreManageActivity",
                R.id.todaySpecial, "MerchantSpecialShopActivity", R.id.goodsList, "MyGoodsActivity",
                R.id.pubGoods, "MerchantGoodsManageActivity", R.id.myPublish, "MyPublicActivity");
    }

    @Test
    public void mineTabOfAgent() throws Exception {
        // A seeded agent account: its management entries must each open their screen, while
        // tv_my_buy, tv_become_agent and pubGoods stay hidden.
        mine("13900000001", new int[]{R.id.tv_my_buy, R.id.tv_become_agent, R.id.pubGoods},
                R.id.storeManage4Agent, "AgentStoreManageActivity", R.id.auditManage4Agent, "AgentAuditManageActivity",
                R.id.goodsManage4Agent, "MerchantGoodsManageActivity", R.id.categoryManage4Agent, "CategoryManageActivity",
                R.id.dataManage4Agent, "DataManageActivity", R.id.circleManage4Agent, "CircleActivity",
                R.id.tv_my_store, "MyStoreActivity");
    }
}
