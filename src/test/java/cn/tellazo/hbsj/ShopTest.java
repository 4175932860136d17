/*
 * Drives the store and goods screens under Robolectric against the server that Backend starts, and
 * reads or seeds that server's Db directly to check what each click stored. start and next build
 * activities and record their controllers, which tearDown then pauses, stops and destroys. onLogin
 * gathers each LoginEvent from EventBus for assertLoggedIn to wait on. newStore and served copy
 * seed rows and register picture bytes, so a test owns its store and can compare pictures byte for
 * byte. Login is driven through the app's own dialogs, found by a view they contain, and WeChat is
 * reached only through intents the SDK builds or hands back.
 */
package cn.tellazo.hbsj;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.ui.ImageActivity;
import cn.tellazo.hbsj.ui.home.AllGoodsForShopActivity;
import cn.tellazo.hbsj.ui.home.GoodsActivity;
import cn.tellazo.hbsj.ui.home.GoodsAllFragment;
import cn.tellazo.hbsj.ui.home.GoodsCategoryActivity;
import cn.tellazo.hbsj.ui.home.GoodsDetailActivity;
import cn.tellazo.hbsj.ui.home.GoodsOnSaleFragment;
import cn.tellazo.hbsj.ui.home.ShopDetailActivity;
import cn.tellazo.hbsj.ui.home.ShopEvaluationFragment;
import cn.tellazo.hbsj.ui.home.SpecificationsActivity;
import cn.tellazo.hbsj.wxapi.WXEntryActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.ralnoria.common.data.event.LoginEvent;
import com.ralnoria.common.widget.PreferencesHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jiguang.chat.activity.ChatActivity;
import server.Db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store and goods screens, with login and share as a user meets them there. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The bytes served for each new picture; the store share test expects them back unchanged as
     * the thumbnail.
     */
    private static final byte[] PIC = {(byte) 0x89, 'P', 'N', 'G', 1};
    /**
     * Holds the controllers made by start, for tearDown to end. Activities built directly with
     * Robolectric are not in it.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * A copy-on-write list, so that onLogin may add to it from the posting thread while a waitFor
     * condition reads it.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void onLogin(LoginEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // UserManager is a singleton, so this flag is reset here so that a value left by an
        // earlier test does not carry into this one.
        UserManager.getInstance().setHasShowLogin(false);
        // Registered once the server is up, so each test records login events from its start.
        EventBus.getDefault().register(this);
    }

    /** Ends the screens, so that no earlier test's screen still hears the events. */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Each controller goes through pause, stop and destroy in the order the lifecycle
        // requires.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the screen that the activity asked for. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, so each call consumes one. If nothing was
        // started, the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The same intent is reused, so the extras the app set reach the new screen.
        return start(type, intent);
    }

    private static String served(Db db) {
        // A fresh id per call gives each picture its own file name, so two calls give two
        // different URLs.
        String name = db.newId() + ".png";
        db.files.put(name, PIC);
        return Backend.server.baseUrl() + "files/" + name;
    }

    /** A store of the test's own, copied from the seed's, with a picture that the stand-in serves. */
    private static String newStore() {
        Db db = Backend.server.db;
        // The seed row is copied so it stays as it is for other tests. The id is dropped, and the
        // copy's own id is read back from the row that insert returns.
        JsonObject st = db.get("stores", "s1").deepCopy();
        st.remove("id");
        st.addProperty("avatar", served(db));
        return Db.str(db.insert("stores", st), "id");
    }

    private ShopDetailActivity open(String storeId) throws InterruptedException {
        ShopDetailActivity a = start(ShopDetailActivity.class, ShopDetailActivity.newIntent(RuntimeEnvironment.getApplication(), storeId));
        // Returns only once the store detail has arrived, read straight from the activity's field.
        Backend.waitFor(() -> a.mStoreDetailResponse != null);
        return a;
    }

    private static Dialog dialogWith(int viewId) throws InterruptedException {
        // A dialog counts only when it is showing and contains the view. This tells one login
        // dialog from the next while the older one may still be the latest.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only sets the text. No button is pressed afterwards, so the code and password dialogs must
     * act on the text itself.
     */
    private static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows of a list (its adapter also counts an empty view or a load-more footer). */
    private static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static View item(RecyclerView rv, int position) throws InterruptedException {
        // Waits for enough data rows, then lays the list out so the holder at that position
        // exists.
        Backend.waitFor(() -> rows(rv) > position);
        return at(rv, position);
    }

    private static View at(RecyclerView rv, int position) {
        // A position outside the 1080x1920 area has no bound holder, and the call then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String itemText(RecyclerView rv, int position, int id) throws InterruptedException {
        return ((TextView) item(rv, position).findViewById(id)).getText().toString();
    }

    private static <F extends Fragment> F fragment(ShopDetailActivity a, Class<F> type) throws InterruptedException {
        // Waits until the fragment manager holds a fragment of the type, then returns the first
        // one.
        Backend.waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Logged out, follow opens the login dialogs: the mobile, then the code dialog once a code is sent. */
    private static Dialog codeDialog(ShopDetailActivity a, String mobile) throws InterruptedException {
        a.findViewById(R.id.layout_attention).performClick();
        Dialog d = dialogWith(R.id.et_mobile);
        type(d, R.id.et_mobile, mobile);
        d.findViewById(R.id.tv_next).performClick();
        Dialog code = dialogWith(R.id.edt);
        // The dialog can open before the code is stored, so the test waits for the server's code
        // record for this mobile.
        Backend.waitFor(() -> Backend.server.db.codes.get(mobile) != null);
        return code;
    }

    private void assertLoggedIn(Activity a, String mobile) throws InterruptedException {
        // Both the login state and a LoginEvent are awaited, so a test that clears events first
        // waits for a fresh login.
        Backend.waitFor(() -> UserManager.getInstance().isLogin(a) && !events.isEmpty());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        JsonObject u = Backend.user(mobile);
        // The stored token, mobile and user type must match the server's row for this mobile; the
        // type is compared as text.
        assertEquals(Db.str(u, "token"), PreferencesHelper.getInstance().getString(a, "token"));
        assertEquals(mobile, UserManager.getInstance().getUserInfo(a).getMobile());
        assertEquals(Db.str(u, "userType"), String.valueOf(UserManager.getInstance().getUserType(a).getUserType()));
    }

    /** No carrier for one-key login, so the app's own dialogs open; asking for one-key again says it failed. */
    @Test
    public void followLoggedOutOpensLoginAndSmsCodeLogsIn() throws Exception {
        String mobile = "13912012001";
        ShopDetailActivity a = open(newStore());
        a.findViewById(R.id.layout_attention).performClick();
        // The first dialog offers one-key login. With no carrier it fails, a different dialog
        // opens, and the toast says so.
        Dialog first = dialogWith(R.id.tv_sign);
        first.findViewById(R.id.tv_sign).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != first && "一键登录失败，请使用其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        // That later dialog is closed so that codeDialog can start again from the follow button.
        ShadowDialog.getLatestDialog().dismiss();
        Dialog code = codeDialog(a, mobile);
        // Typing the code the server stored completes the login, and the code dialog must then be
        // gone.
        type(code, R.id.edt, Backend.server.db.codes.get(mobile));
        assertLoggedIn(a, mobile);
        assertFalse(code.isShowing());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String mobile = "13912012002";
        ShopDetailActivity a = open(newStore());
        Dialog code = codeDialog(a, mobile);
        // A six-digit code other than the one sent: 111111 if the sent code was 000000, otherwise
        // 000000.
        String wrong = Backend.server.db.codes.get(mobile).equals("000000") ? "111111" : "000000";
        type(code, R.id.edt, wrong);
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the dialog open, clears its field and leaves the user logged out.
        assertTrue(code.isShowing());
        assertEquals("", ((EditText) code.findViewById(R.id.edt)).getText().toString());
        assertFalse(UserManager.getInstance().isLogin(a));
    }

    @Test
    public void passwordLogin() throws Exception {
        ShopDetailActivity a = open(newStore());
        a.findViewById(R.id.layout_attention).performClick();
        Dialog d = dialogWith(R.id.et_mobile);
        type(d, R.id.et_mobile, "13900000002");
        d.findViewById(R.id.tv_next).performClick();
        // The password link in the mobile flow opens a dialog with the same edt field, told apart
        // by its back button.
        dialogWith(R.id.tv_pwd_login).findViewById(R.id.tv_pwd_login).performClick();
        Dialog pwd = dialogWith(R.id.edt);
        assertNotNull(pwd.findViewById(R.id.iv_back));
        // The seeded user's password. That user's type must carry store s1.
        type(pwd, R.id.edt, "123456");
        assertLoggedIn(a, "13900000002");
        assertEquals("s1", UserManager.getInstance().getUserType(a).getStoreId());
    }

    /** No WeChat here: its button says so; the code WeChat hands back to WXEntryActivity logs in once a mobile is bound. */
    @Test
    public void weChatLoginThroughWxEntry() throws Exception {
        String mobile = "13912012003", wxCode = "wx-" + mobile;
        ShopDetailActivity a = open(newStore());
        a.findViewById(R.id.layout_attention).performClick();
        dialogWith(R.id.tv_wx).findViewById(R.id.tv_wx).performClick();
        // Without WeChat installed, the button only shows this toast. The rest of the test
        // delivers WeChat's answer itself.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The first answer with this code asks for a mobile to bind. After the SMS code, the
        // server's row for the user keeps the WeChat code.
        weChatHandsBack(a, wxCode);
        Dialog bind = dialogWith(R.id.et_mobile);
        type(bind, R.id.et_mobile, mobile);
        bind.findViewById(R.id.tv_next).performClick();
        Dialog code = dialogWith(R.id.edt);
        Backend.waitFor(() -> Backend.server.db.codes.get(mobile) != null);
        type(code, R.id.edt, Backend.server.db.codes.get(mobile));
        assertLoggedIn(a, mobile);
        assertEquals(wxCode, Db.str(Backend.user(mobile), "wxCode"));

        // With the token removed and old events cleared, the same WeChat code alone must log in
        // again.
        PreferencesHelper.getInstance().remove(a, "token");
        events.clear();
        weChatHandsBack(a, wxCode);
        assertLoggedIn(a, mobile);
    }

    private void weChatHandsBack(Activity a, String wxCode) throws InterruptedException {
        // Builds the answer WeChat sends back: the auth code in a bundle, plus the SDK's token
        // key.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = wxCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = a.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = b;
        // send starts the app's WXEntryActivity, which next checks, and which must finish itself
        // at once.
        MMessageActV2.send(a, args);
        Activity entry = next(a, WXEntryActivity.class);
        assertTrue(entry.isFinishing());
        // Idling the main looper runs the work the entry posted before this returns.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void followCountsAfterLogin() throws Exception {
        String store = newStore();
        String uid = Backend.login("13912012004").getUserInfo().getId();
        ShopDetailActivity a = open(store);
        // Logged in already, so follow acts at once. The fans count becomes 1, the label switches,
        // and a follows row of type 1 ties this user to this store.
        a.findViewById(R.id.layout_attention).performClick();
        Backend.waitFor(() -> "1".equals(text(a, R.id.tv_fans)));
        assertEquals("已关注", text(a, R.id.tv_attention));
        assertNotNull(Backend.server.db.first("follows", f -> store.equals(Db.str(f, "objectId")) && uid.equals(Db.str(f, "userId"))
                && "1".equals(Db.str(f, "followType"))));
    }

    /** A store review costs the point rule's points: without them the no-gold dialog, after a check-in the comment shows. */
    @Test
    public void commentOnStoreShowsInEvaluations() throws Exception {
        String store = newStore(), mobile = "13912012005";
        Backend.login(mobile);
        ShopDetailActivity a = open(store);
        ShopEvaluationFragment f = fragment(a, ShopEvaluationFragment.class);
        View root = f.getView();
        // tv_gold shows the 2 points a review costs. The new user has none yet, so the click
        // brings the no-gold dialog.
        Backend.waitFor(() -> "2".equals(((TextView) root.findViewById(R.id.tv_gold)).getText().toString()));
        root.findViewById(R.id.layout_gold).performClick();
        Dialog none = dialogWith(R.id.tv_title);
        assertEquals(a.getString(R.string.none_gold_title_tip), ((TextView) none.findViewById(R.id.tv_title)).getText().toString());

        // A check-in through the API earns points, and the same click then opens the input bar.
        CommonBiz.getInstance().checkin().blockingGet();
        root.findViewById(R.id.layout_gold).performClick();
        Backend.waitFor(() -> root.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        ((EditText) root.findViewById(R.id.et_content)).setText("  牛肉新鲜  ");
        root.findViewById(R.id.tv_send).performClick();
        RecyclerView rv = root.findViewById(R.id.rvList);
        Backend.waitFor(() -> rows(rv) == 1 && ((TextView) root.findViewById(R.id.tv_all_comment_count)).getText().toString().equals("全部评价(1)"));
        assertEquals("牛肉新鲜", itemText(rv, 0, R.id.tv_content));
        Backend.waitFor(() -> "1".equals(text(a, R.id.tv_evaluation)));
        // The 3 matches a first check-in worth 5, as the sign test's score shows, less the 2 spent
        // on the review.
        assertEquals(3, Backend.user(mobile).get("points").getAsInt());
    }

    @Test
    public void fastGoodLikedAndCollected() throws Exception {
        String store = newStore();
        String uid = Backend.login("13912012006").getUserInfo().getId();
        // A copy of seed fast good fp1 is moved into the new store, so it is the only row of that
        // store's on-sale list.
        JsonObject g = Backend.server.db.get("fastProducts", "fp1").deepCopy();
        g.remove("id");
        g.addProperty("storeId", store);
        String id = Db.str(Backend.server.db.insert("fastProducts", g), "id");
        ShopDetailActivity a = open(store);
        RecyclerView rv = fragment(a, GoodsOnSaleFragment.class).getView().findViewById(R.id.rvList);
        // The like is confirmed by its toast. The collect is confirmed by the count on the bound
        // row, read with at because the row already exists.
        item(rv, 0).findViewById(R.id.likeFrame).performClick();
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        item(rv, 0).findViewById(R.id.collectFrame).performClick();
        Backend.waitFor(() -> "1".equals(((TextView) at(rv, 0).findViewById(R.id.collectNum)).getText().toString()));
        View row = item(rv, 0);
        assertEquals("1", ((TextView) row.findViewById(R.id.upNum)).getText().toString());
        // Both frames are selected and each count is 1. Like and follow rows of type 6 are stored
        // for this good and this user.
        assertTrue(row.findViewById(R.id.likeFrame).isSelected() && row.findViewById(R.id.collectFrame).isSelected());
        assertNotNull(Backend.server.db.first("likes", l -> id.equals(Db.str(l, "objectId")) && uid.equals(Db.str(l, "userId")) && "6".equals(Db.str(l, "likeType"))));
        assertNotNull(Backend.server.db.first("follows", l -> id.equals(Db.str(l, "objectId")) && uid.equals(Db.str(l, "userId")) && "6".equals(Db.str(l, "followType"))));
    }

    @Test
    public void goodsSearchedInStore() throws Exception {
        ShopDetailActivity a = open("s1");
        a.findViewById(R.id.layout_search).performClick();
        GoodsActivity g = next(a, GoodsActivity.class);
        RecyclerView rv = g.findViewById(R.id.rvList);
        // Store s1 is seeded with two goods, and the search action on the field narrows them to
        // the one matching 牛肉干.
        Backend.waitFor(() -> rows(rv) == 2);
        EditText search = g.findViewById(R.id.et_search);
        search.setText("牛肉干");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> rows(rv) == 1);
        assertEquals("风干牦牛肉干", itemText(rv, 0, R.id.tv_name));
    }

    /** A second-level category opens the store's goods of that category (in every city). */
    @Test
    public void goodsByShopCategory() throws Exception {
        ShopDetailActivity a = open("s1");
        a.findViewById(R.id.tv_shop_sort).performClick();
        GoodsCategoryActivity c = next(a, GoodsCategoryActivity.class);
        RecyclerView first = c.findViewById(R.id.rv_data1), second = c.findViewById(R.id.rv_data2);
        assertEquals("海北牦牛肉专卖", text(c, R.id.tv_title_name));
        // Position 1 of each list: 乳制品 among the first-level categories and 牛肉干 among the
        // second-level ones.
        assertEquals("乳制品", itemText(first, 1, R.id.tv_name));
        assertEquals("牛肉干", itemText(second, 1, R.id.tv_name));
        item(second, 1).performClick();
        GoodsActivity g = next(c, GoodsActivity.class);
        // The goods screen gets the store id in its id extra.
        assertEquals("s1", g.getIntent().getStringExtra("id"));
        RecyclerView rv = g.findViewById(R.id.rvList);
        Backend.waitFor(() -> rows(rv) == 1);
        assertEquals("风干牦牛肉干", itemText(rv, 0, R.id.tv_name));
        // Picking the second first-level category reloads the second list with its one child.
        item(first, 1).performClick();
        Backend.waitFor(() -> rows(second) == 1);
        assertEquals("酸奶", itemText(second, 0, R.id.tv_name));
    }

    @Test
    public void allGoodsRecreatedKeepOneList() throws Exception {
        ActivityController<AllGoodsForShopActivity> c = Robolectric.buildActivity(AllGoodsForShopActivity.class,
                AllGoodsForShopActivity.newIntent(RuntimeEnvironment.getApplication(), "s1")).setup();
        // After recreation, the restored fragment must not be joined by a new one, so exactly one
        // GoodsAllFragment remains. This controller is not in started, so tearDown does not end
        // it.
        c.recreate();
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GoodsAllFragment).count());
    }

    @Test
    public void productDetailAndSpecifications() throws Exception {
        String mobile = "13912012007";
        Backend.login(mobile);
        ShopDetailActivity a = open("s1");
        a.findViewById(R.id.tv_all_goods).performClick();
        AllGoodsForShopActivity all = next(a, AllGoodsForShopActivity.class);
        RecyclerView rv = all.findViewById(R.id.rvList);
        item(rv, 1).performClick();
        GoodsDetailActivity d = next(all, GoodsDetailActivity.class);
        Backend.waitFor(() -> "鲜切牦牛肉".equals(text(d, R.id.tv_product_name)));
        // The price shows as the text of a double, 88.0, and the stock shows with its label in
        // front.
        assertEquals("88.0", text(d, R.id.tv_price));
        assertEquals("海北牦牛肉专卖", text(d, R.id.tv_store_name));
        assertEquals("库存：150", text(d, R.id.tv_in_stock));
        d.findViewById(R.id.layout_collection).performClick();
        Backend.waitFor(() -> d.findViewById(R.id.iv_collect).isSelected());
        String uid = Db.str(Backend.user(mobile), "id");
        // Collecting stores a follows row tying p1 to this user.
        assertNotNull(Backend.server.db.first("follows", f -> "p1".equals(Db.str(f, "objectId")) && uid.equals(Db.str(f, "userId"))));

        d.findViewById(R.id.layout_specifications).performClick();
        SpecificationsActivity s = next(d, SpecificationsActivity.class);
        RecyclerView types = s.findViewById(R.id.rv_data1), skus = s.findViewById(R.id.rv_data2);
        // Specification types and SKUs sit in two lists. Picking the type at position 1 filters
        // the SKUs down to one.
        assertEquals("部位", itemText(types, 1, R.id.tv_name));
        assertEquals("1000克", itemText(skus, 1, R.id.tv_name));
        assertEquals("¥168.0", itemText(skus, 1, R.id.tv_price));
        assertEquals("库存：50", itemText(skus, 1, R.id.tv_in_stock));
        item(types, 1).performClick();
        Backend.waitFor(() -> rows(skus) == 1);
        assertEquals("牛腱", itemText(skus, 0, R.id.tv_name));
    }

    @Test
    public void productPicturesPaged() throws Exception {
        Db db = Backend.server.db;
        JsonObject p = db.get("products", "p1").deepCopy();
        p.remove("id");
        String first = served(db), second = served(db);
        // Two served pictures joined by a semicolon become two banner pages, so the counter reads
        // 1/2.
        p.addProperty("bannerUrl", first + ";" + second);
        GoodsDetailActivity d = start(GoodsDetailActivity.class, GoodsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), Db.str(db.insert("products", p), "id")));
        Backend.waitFor(() -> "1/2".equals(text(d, R.id.tv_banner_count)));
        // The banner's first child is its ViewPager, and a click on its first page opens
        // ImageActivity.
        ViewPager banner = (ViewPager) ((ViewGroup) d.findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        ImageActivity i = next(d, ImageActivity.class);
        ViewPager pager = i.findViewById(R.id.pager);
        assertEquals("1/2", text(i, R.id.indicator));
        // Moving the pager to the second page updates the indicator to 2/2, out of a page count of
        // 2.
        pager.setCurrentItem(1);
        assertEquals("2/2", text(i, R.id.indicator));
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** Contact, from the store and from a product, opens the conversation with the store's owner. */
    @Test
    public void contactOpensConversation() throws Exception {
        Backend.login("13900000001");
        ShopDetailActivity a = open("s1");
        a.findViewById(R.id.tv_contract_service).performClick();
        ChatActivity chat = next(a, ChatActivity.class);
        // The intent names owner u2 as the target and the store name as the title. The product
        // screen's contact leads to the same owner.
        assertEquals("u2", chat.getIntent().getStringExtra(ChatActivity.TARGET_ID));
        assertEquals("海北牦牛肉专卖", chat.getIntent().getStringExtra(ChatActivity.CONV_TITLE));

        GoodsDetailActivity d = start(GoodsDetailActivity.class, GoodsDetailActivity.newIntent(a, "p1"));
        Backend.waitFor(() -> !text(d, R.id.tv_product_name).isEmpty());
        d.findViewById(R.id.layout_contract_service).performClick();
        assertEquals("u2", next(d, ChatActivity.class).getIntent().getStringExtra(ChatActivity.TARGET_ID));
    }

    /** Two users' chats with the one store owner stay apart: the second sees nothing of what the first wrote. */
    @Test
    public void chatsWithOneOwnerStayApart() throws Exception {
        Backend.login("13900000031");
        ShopDetailActivity a = open("s1");
        // The conversation root's third child is the input bar: its field first, then its send
        // button.
        ViewGroup bar = (ViewGroup) chat(a).getChildAt(2);
        ((EditText) bar.getChildAt(0)).setText("第一位的话");
        bar.getChildAt(1).performClick();
        // The same store screen is reused. After switching user, a new conversation shows no
        // messages, and switching back shows the one that was sent.
        Backend.login("13900000032");
        assertEquals(0, ((ListView) chat(a).getChildAt(1)).getCount());
        Backend.login("13900000031");
        assertEquals(1, ((ListView) chat(a).getChildAt(1)).getCount());
    }

    /** Contact from the store: the conversation screen's title, messages and input bar. */
    private ViewGroup chat(ShopDetailActivity a) {
        a.findViewById(R.id.tv_contract_service).performClick();
        // The first child of the content frame is the conversation's own root view.
        return (ViewGroup) ((ViewGroup) next(a, ChatActivity.class).findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A seeded good shares to WeChat with its own picture, which the stand-in serves from the seed. */
    @Test
    public void shareSeededGoodToWeChat() throws Exception {
        GoodsDetailActivity d = start(GoodsDetailActivity.class, GoodsDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "p1"));
        Backend.waitFor(() -> !text(d, R.id.tv_product_name).isEmpty());
        d.findViewById(R.id.iv_share).performClick();
        dialogWith(R.id.tv_share_wx).findViewById(R.id.tv_share_wx).performClick();
        // Peeking on the application waits without taking the intent, which is left for the
        // activity's shadow to take next.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wx = shadowOf(d).getNextStartedActivity();
        assertEquals("pages/views/commodity-info/main?id=p1", wx.getStringExtra("_wxminiprogram_path"));
        // The thumbnail must equal the seed file, read relative to the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/p1.png")), wx.getByteArrayExtra("_wxobject_thumbdata"));
    }

    /** Share to WeChat: the served SDK builds the mini-program request with the store's picture and sends it to WeChat's entry. */
    @Test
    public void shareToWeChatBuildsRequest() throws Exception {
        String store = newStore();
        ShopDetailActivity a = open(store);
        a.findViewById(R.id.iv_right).performClick();
        dialogWith(R.id.tv_share_wx).findViewById(R.id.tv_share_wx).performClick();
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wx = shadowOf(a).getNextStartedActivity();
        // The request goes to WeChat's package for a chat session. It carries the store name as
        // title and the store page with this store's id, and its thumbnail is exactly PIC.
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("海北牦牛肉专卖", wx.getStringExtra("_wxobject_title"));
        assertEquals("pages/common/store-details/main?storeId=" + store, wx.getStringExtra("_wxminiprogram_path"));
        assertArrayEquals(PIC, wx.getByteArrayExtra("_wxobject_thumbdata"));
    }
}
