/*
 * Exercises the mine tab's personal-info, sign-in, points, feedback, FAQ and about screens in
 * Robolectric against the in-process Backend. Each test logs in with its own mobile number through
 * openMine, which sets the shared main controller; open, start and click then follow the intents
 * the screens really fire, so every later screen is built from the intent its caller started.
 * Answers arrive off the main thread, so results are waited for with Backend.waitFor before they
 * are checked. Checks compare what the screens show with the rows in Backend.server.db.
 */
package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import cn.tellazo.hbsj.Backend;
import cn.tellazo.hbsj.MainTest;
import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.ui.MainActivity;

import com.google.gson.JsonObject;
import com.ralnoria.common.util.MD5Util;

import org.devio.takephoto.app.TakePhotoActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's account, sign-in, points and help screens, each started as the tab starts it. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Set by openMine and read by open and backToMine, so openMine must run first in each test.
     */
    private ActivityController<MainActivity> main;

    /**
     * ButterKnife's click debounce is re-enabled by a runnable posted to the main looper; Robolectric
     * drops what a test left queued, so the debounce is let go before each test as the posted runnable would.
     */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, so setBoolean takes a null receiver.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in, starts MainActivity and opens the mine tab; returns its fragment once the profile shows. */
    private MineFragment openMine(String mobile) throws Exception {
        // The server starts and the login happens before the activity is built, so the main screen
        // starts with this mobile's session.
        Backend.start();
        Backend.login(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 0 of the tab view is the row of tabs; index 4 is the fifth tab, the mine tab.
        ViewGroup tabs = (ViewGroup) MainTest.tabs(main.get()).getChildAt(0);
        tabs.getChildAt(4).performClick();
        MineFragment mine = null;
        // Searches the fragments that the tab click added for the mine fragment.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = (MineFragment) f;
        }
        // Copied into a final local so the lambda below can use it.
        MineFragment m = mine;
        // The mobile shows only once the profile has loaded, so this wait marks the tab as ready.
        Backend.waitFor(() -> text(m.getView(), R.id.tv_mobile).equals(mobile));
        return m;
    }

    /** Clicks an entry of the mine tab and starts the activity that it asked for. */
    private <T extends Activity> T open(MineFragment mine, int id, Class<T> type) {
        mine.getView().findViewById(id).performClick();
        return start(main.get(), type);
    }

    private static <T extends Activity> T start(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // checked once; a missing or wrong one fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so its extras reach the new activity; setup runs it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T click(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        return start(from, type);
    }

    private static String text(View root, int id) {
        // Also reads EditText fields, since EditText is a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, so views outside the content layout are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** The main screen comes back to the front: the mine tab reloads the profile (after 500 ms) and stores it. */
    private void backToMine(BooleanSupplier reloaded) throws Exception {
        // Pausing and resuming brings the main screen back to the front as if returning to it; the
        // idle then runs the reload delayed by 500 ms.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.waitFor(reloaded);
    }

    /** Item i of a list, laid out. */
    private static View item(Activity a, int listId, int i) throws Exception {
        // The adapter fills in after an answer arrives, so the wait needs more than i rows before
        // the list is laid out.
        RecyclerView rv = a.findViewById(listId);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > i);
        // View holders exist only after layout, so the list is measured and laid out at 1080x1920;
        // row i must fall within that height to be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Depth first over the view tree; returns the first TextView whose text equals the given text,
     * or null when none does.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Chooses "album" in the picture sheet that is showing and answers the picker with a small PNG. */
    private static void pickPicture(TakePhotoActivity a) throws Exception {
        // nanoTime keeps the file names apart when one test picks several pictures.
        File png = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        // The picture sheet must already be showing, opened by the tap made before this call.
        assertTrue(a.bottomSheetDialog.isShowing());
        find(a.bottomSheetDialog.getWindow().getDecorView(), "相册").performClick();
        // The album choice asks for a picture with ACTION_GET_CONTENT; the answer carries the file
        // URI of the PNG written above.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Runs the work the result posted, so the picture is handled before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String code(String mobile) throws Exception {
        // The code appears in the server's table only once the send request arrives, so it is
        // waited for.
        Backend.waitFor(() -> Backend.server.db.codes.containsKey(mobile));
        return Backend.server.db.codes.get(mobile);
    }

    @Test
    public void nicknameChangedShowsInProfile() throws Exception {
        MineFragment mine = openMine("13911110001");
        PersonalInfoActivity info = open(mine, R.id.tv_name, PersonalInfoActivity.class);
        ModifyNicknameActivity modify = click(info, R.id.layout_nickname, ModifyNicknameActivity.class);
        type(modify, R.id.et_nickname, "小明");
        modify.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(modify::isFinishing);
        assertEquals("小明", text(info, R.id.tv_nickname));
        // The new nickname must show on the info screen, on the mine tab and in the stored user.
        assertEquals("小明", text(mine.getView(), R.id.tv_name));
        assertEquals("小明", Backend.user("13911110001").get("nickName").getAsString());
    }

    @Test
    public void regionChangedThroughProvinceCityArea() throws Exception {
        MineFragment mine = openMine("13911110002");
        PersonalInfoActivity info = open(mine, R.id.tv_name, PersonalInfoActivity.class);
        SelectProvinceActivity province = click(info, R.id.layout_address, SelectProvinceActivity.class);
        // Row 0 of the provinces, row 0 of the cities, row 1 of the areas: these picks give
        // 青海省海北藏族自治州祁连县 and the ids 630000, 632200, 632222 checked below.
        item(province, R.id.rvList, 0).performClick();
        SelectCityActivity city = start(province, SelectCityActivity.class);
        item(city, R.id.rvList, 0).performClick();
        SelectAreaActivity area = start(city, SelectAreaActivity.class);
        item(area, R.id.rvList, 1).performClick();
        Backend.waitFor(area::isFinishing);
        // Picking the area closes the whole chain of pickers, not just the last one.
        assertTrue(city.isFinishing() && province.isFinishing());
        assertEquals("青海省海北藏族自治州祁连县", text(info, R.id.tv_address));
        JsonObject u = Backend.user("13911110002");
        assertEquals("630000/632200/632222", Db.str(u, "provinceId") + "/" + Db.str(u, "cityId") + "/" + Db.str(u, "areaId"));
    }

    @Test
    public void passwordSetWithSmsCodeAndWrongCodeRefused() throws Exception {
        MineFragment mine = openMine("13911110003");
        PersonalInfoActivity info = open(mine, R.id.tv_name, PersonalInfoActivity.class);
        SetPwdActivity set = click(info, R.id.layout_password, SetPwdActivity.class);
        assertEquals("13911110003", text(set, R.id.et_phone_number));
        set.findViewById(R.id.tv_get_ver_code).performClick();
        String code = code("13911110003");
        type(set, R.id.et_password, "654321");
        // Any code but the real one is wrong: 000000 is used unless that is the real code, in
        // which case 111111 is.
        type(set, R.id.et_ver_code, code.equals("000000") ? "111111" : "000000");
        set.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
        // After the wrong code nothing is stored, so the user still has no password.
        assertNull(Backend.user("13911110003").get("password"));

        type(set, R.id.et_ver_code, code);
        set.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(set::isFinishing);
        // The password is stored as the MD5 of what was typed.
        assertEquals(MD5Util.md5("654321"), Backend.user("13911110003").get("password").getAsString());
        assertEquals("******", text(info, R.id.tv_password));
    }

    @Test
    public void mobileChangedWithSmsCode() throws Exception {
        MineFragment mine = openMine("13911110004");
        PersonalInfoActivity info = open(mine, R.id.tv_name, PersonalInfoActivity.class);
        ModifyMobileActivity modify = click(info, R.id.layout_mobile, ModifyMobileActivity.class);
        type(modify, R.id.et_phone_number, "13911110104");
        modify.findViewById(R.id.tv_get_ver_code).performClick();
        type(modify, R.id.et_ver_code, code("13911110104"));
        modify.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(modify::isFinishing);
        // The user is now found only under the new mobile.
        assertNull(Backend.user("13911110004"));
        assertNotNull(Backend.user("13911110104"));
        // The info screen is closed so the main screen comes back and reloads the profile showing
        // the new mobile.
        info.finish();
        backToMine(() -> text(mine.getView(), R.id.tv_mobile).equals("13911110104"));
    }

    @Test
    public void realNameCertifiedThenShownAsCertified() throws Exception {
        MineFragment mine = openMine("13911110005");
        PersonalInfoActivity info = open(mine, R.id.tv_name, PersonalInfoActivity.class);
        assertEquals("未认证", text(info, R.id.tv_authentication));
        NameAuthenticationActivity auth = click(info, R.id.layout_authentication, NameAuthenticationActivity.class);
        type(auth, R.id.et_name, "张三");
        type(auth, R.id.et_id_card, "632221199001011234");
        type(auth, R.id.et_mobile, "13911110005");
        auth.findViewById(R.id.tv_get_ver_code).performClick();
        type(auth, R.id.et_ver_code, code("13911110005"));
        auth.findViewById(R.id.card_zm).performClick();
        pickPicture(auth);
        // Submit stays unselected until both ID card pictures are chosen.
        assertFalse(auth.findViewById(R.id.tv_submit).isSelected());
        auth.findViewById(R.id.card_fm).performClick();
        pickPicture(auth);
        auth.findViewById(R.id.tv_submit).performClick();
        Backend.waitFor(auth::isFinishing);
        JsonObject u = Backend.user("13911110005");
        assertEquals("1", Db.str(u, "isRealName"));
        assertEquals("张三", Db.str(u, "realName"));
        // The back picture was uploaded with content, not as an empty file.
        assertTrue(Backend.server.db.files.get(Db.str(u, "idCardBack").replaceAll(".*/", "")).length > 0);

        info.finish();
        // Waits until the profile reloaded on return has been stored with the certified flag, so
        // the info screen opened next reads it.
        backToMine(() -> "1".equals(UserManager.getInstance().getUserInfo(main.get()).getIsRealName()));
        info = open(mine, R.id.tv_name, PersonalInfoActivity.class);
        assertEquals("已认证", text(info, R.id.tv_authentication));
        // Once certified, the same entry starts the certified screen instead of the form.
        click(info, R.id.layout_authentication, HasNameAuthenticationActivity.class);
    }

    @Test
    public void checkInOnceThenRefusedTheSameDay() throws Exception {
        MineFragment mine = openMine("13911110006");
        EveryDaySignActivity sign = open(mine, R.id.tv_daily_sign, EveryDaySignActivity.class);
        // A selected button means today's sign-in is still open; the score starts at 0.
        Backend.waitFor(() -> sign.findViewById(R.id.tv_sign).isSelected() && text(sign, R.id.tv_current_score).equals("0"));
        Backend.settle(); // the calendar asks for the month again when first shown; that answer comes first
        sign.findViewById(R.id.tv_sign).performClick();
        // One sign-in gives 5 points, shown on the screen and stored with a single point record.
        Backend.waitFor(() -> text(sign, R.id.tv_current_score).equals("5"));
        assertFalse(sign.findViewById(R.id.tv_sign).isSelected());
        JsonObject u = Backend.user("13911110006");
        assertEquals(5, u.get("points").getAsInt());
        assertEquals(1, Backend.server.db.where("pointRecords", p -> Db.str(u, "id").equals(Db.str(p, "userId"))).size());

        // Opened again the same day, the button is unselected and a click adds neither a check-in
        // nor points.
        EveryDaySignActivity again = open(mine, R.id.tv_daily_sign, EveryDaySignActivity.class);
        Backend.waitFor(() -> text(again, R.id.tv_current_score).equals("5"));
        assertFalse(again.findViewById(R.id.tv_sign).isSelected());
        again.findViewById(R.id.tv_sign).performClick();
        // Runs whatever the click posted, so the counts below see its effect if it had one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Backend.server.db.where("checkins", c -> Db.str(u, "id").equals(Db.str(c, "userId"))).size());
        assertEquals(5, Backend.user("13911110006").get("points").getAsInt());
    }

    @Test
    public void pointRecordsListed() throws Exception {
        MineFragment mine = openMine("13911110007");
        // Signs in directly and blocks until the answer, so the points list has one record when
        // opened.
        CommonBiz.getInstance().checkin().blockingGet();
        MyIntegralActivity points = open(mine, R.id.tv_my_integral, MyIntegralActivity.class);
        View row = item(points, R.id.rvList, 0);
        assertEquals("每日签到", text(row, R.id.tv_reason));
        assertEquals("+5", text(row, R.id.tv_point));
    }

    @Test
    public void feedbackWithPictureSentAndEmptyNotAllowed() throws Exception {
        MineFragment mine = openMine("13911110008");
        FeedBackActivity feedback = open(mine, R.id.tv_feed_back, FeedBackActivity.class);
        // Rows are counted before and after, so other feedback already stored does not affect the
        // check.
        int before = Backend.server.db.table("feedbacks").size();
        // An empty submit leaves the screen open and stores nothing.
        feedback.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isFinishing());
        assertEquals(before, Backend.server.db.table("feedbacks").size());

        type(feedback, R.id.et_content, "希望增加夜间模式");
        // Row 0 holds the add-picture cell.
        item(feedback, R.id.rv_data, 0).findViewById(R.id.layout_add).performClick();
        pickPicture(feedback);
        // One picked picture brings the list from one item to two.
        assertEquals(2, feedback.<RecyclerView>findViewById(R.id.rv_data).getAdapter().getItemCount());
        feedback.findViewById(R.id.tv_submit).performClick();
        Backend.waitFor(feedback::isFinishing);
        // The new feedback is appended, so it sits at the index equal to the earlier count.
        JsonObject sent = Backend.server.db.table("feedbacks").get(before);
        assertEquals("希望增加夜间模式", Db.str(sent, "content"));
        assertEquals(Db.str(Backend.user("13911110008"), "id"), Db.str(sent, "userId"));
        String pic = sent.get("pics").toString();
        // The stored pics must name at least one uploaded file; the pics text is the failure
        // message.
        assertTrue(pic, Backend.server.db.files.keySet().stream().anyMatch(pic::contains));
    }

    @Test
    public void faqOpened() throws Exception {
        MineFragment mine = openMine("13911110009");
        ProblemActivity problems = open(mine, R.id.tv_common_problem, ProblemActivity.class);
        // Row 1 is the second question; clicking it starts the detail screen, which loads its text
        // later.
        View row = item(problems, R.id.rvList, 1);
        assertEquals("积分有什么用？", text(row, R.id.tv_title));
        row.performClick();
        ProblemDetailActivity detail = start(problems, ProblemDetailActivity.class);
        Backend.waitFor(() -> text(detail, R.id.tv_title).equals("积分有什么用？"));
        assertEquals("每日签到可获得积分，连续签到还有额外奖励。", text(detail, R.id.tv_detail));
    }

    @Test
    public void aboutShown() throws Exception {
        MineFragment mine = openMine("13911110010");
        AboutActivity about = open(mine, R.id.tv_about_me, AboutActivity.class);
        // The about text is loaded, so the title is waited for before the detail is read.
        Backend.waitFor(() -> text(about, R.id.tv_title).equals("关于海北商家"));
        assertEquals("海北商家是一个本地商家与商品的城市目录。", text(about, R.id.tv_detail));
    }
}
