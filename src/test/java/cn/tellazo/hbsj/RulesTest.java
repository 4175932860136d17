/*
 * Checks, under Robolectric, rules that the app's screens and requests rest on: how a refused
 * login answer becomes an AppException, how the daily sign screen reacts to success and to a
 * missing token, how the fans list pages and retries, how language text falls back, the mobile and
 * ID-number checks, and how the province tree is read. Tests that reach the server call
 * Backend.start first and log in through Backend. The helpers make fresh mobiles and lay a
 * RecyclerView out at a fixed size, so that its rows can be read back as text.
 */
package cn.tellazo.hbsj;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.biz.AddressInstance;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.LoginReq;
import cn.tellazo.hbsj.ui.mine.EveryDaySignActivity;
import cn.tellazo.hbsj.ui.mine.MyFansActivity;
import cn.tellazo.hbsj.utils.StringUtils;

import com.ralnoria.common.exception.AppException;
import com.ralnoria.common.util.CommonUtils;
import com.ralnoria.common.util.VerifyUtil;
import com.ralnoria.common.widget.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the jobs rest on: the response check, startTask, list paging, language, checks, places. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Builds an 11-digit mobile: 137 plus a random 0 to 99,999,999 padded to 8 digits, so 42 gives
     * 13700000042. Each call is likely, though not certain, to name a user the server does not
     * know yet.
     */
    static String mobile() {
        return "137" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    /**
     * Measuring and laying out at a fixed 1080x1920 makes the RecyclerView bind holders for the
     * rows in view. Without it, findViewHolderForAdapterPosition returns null.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** The texts shown in a view and its children. */
    static String text(View v) {
        // A TextView, EditText included, gives its own text and is not searched further. A view
        // that is neither a TextView nor a ViewGroup gives an empty string, and children are
        // joined depth-first in order.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(text(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    static String text(RecyclerView rv, int position) {
        // The position must already be bound by a layout, or the null holder makes this throw.
        return text(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void refusedEnvelopeBecomesAppExceptionInChosenLanguage() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // The language is stored before the request, so the error is built under the English
        // setting.
        PreferencesHelper.getInstance().setString(context, "key_language", "en");
        LoginReq req = new LoginReq();
        req.setUserName(mobile());
        req.setCaptcha("12345");
        req.setLoginType("2");
        try {
            CommonBiz.getInstance().login(req).blockingGet();
            // This is reached only if login succeeds. The AssertionError it throws is not an
            // AppException, so it escapes the catch and fails the test.
            fail();
        } catch (AppException e) {
            // the stand-in sends only the Chinese message, so English falls back to it
            assertEquals("400", e.getCode());
            assertEquals("验证码错误", e.getMessage());
        }
    }

    @Test
    public void startTaskSuccessAndError() throws Exception {
        Backend.start();
        Backend.login(mobile());
        EveryDaySignActivity activity = Robolectric.buildActivity(EveryDaySignActivity.class).setup().get();
        TextView sign = activity.findViewById(R.id.tv_sign), score = activity.findViewById(R.id.tv_current_score);
        // The click waits until the sign view is selected. After the click the view must be
        // unselected and the score must read 5.
        Backend.waitFor(sign::isSelected);
        Backend.settle(); // the calendar asks for the month again when first shown; that answer comes first
        sign.performClick();
        Backend.waitFor(() -> !sign.isSelected() && "5".equals(score.getText().toString()));

        // With the token gone, a new sign screen's request is refused. The test expects the
        // please-log-in toast and that the latest dialog is no longer showing.
        PreferencesHelper.getInstance().remove(activity, "token");
        Robolectric.buildActivity(EveryDaySignActivity.class).setup();
        Backend.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fansListPages() throws Exception {
        Backend.start();
        String me = mobile();
        String myId = Backend.login(me).getUserInfo().getId();
        // Twelve other users follow this one with follow type 3, enough to need a second page.
        for (int i = 0; i < 12; i++) {
            Backend.login(mobile());
            CommonBiz.getInstance().followOrCancelFollow(myId, "3").blockingGet();
        }
        Backend.login(me);
        MyFansActivity activity = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvList);
        // The 11 adapter items are the first 10 rows plus the load-more footer. After the second
        // page, 12 rows plus the footer make 13, and the footer moves from position 10 to 12.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        layout(rv);
        PreferencesHelper.getInstance().remove(activity, "token"); // the second page is refused, then asked again
        rv.scrollToPosition(10);
        layout(rv);
        // Layout runs inside the condition so that the footer's holder is rebound to its failed
        // state before its text is read.
        Backend.waitFor(() -> { layout(rv); return "加载失败，点击重试".equals(text(rv, 10)); });
        // Logging in again before the retry click lets the repeated request succeed.
        Backend.login(me);
        rv.findViewHolderForAdapterPosition(10).itemView.performClick();
        layout(rv);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 13);
        rv.scrollToPosition(12);
        layout(rv);
        assertEquals("没有更多数据", text(rv, 12));
        // view_top stays shown for a list with rows. For a user with no fans it is GONE, and the
        // single adapter item is the empty view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_top).getVisibility());

        Backend.login(mobile());
        MyFansActivity empty = Robolectric.buildActivity(MyFansActivity.class).setup().get();
        RecyclerView rv2 = empty.findViewById(R.id.rvList);
        Backend.waitFor(() -> empty.findViewById(R.id.view_top).getVisibility() == View.GONE);
        layout(rv2);
        assertEquals(1, rv2.getAdapter().getItemCount());
        assertEquals("暂无粉丝", text(rv2, 0));
    }

    @Test
    public void languageContentFallbacks() throws Exception {
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // Before any language is stored in this test, the simplified text is chosen. tc picks the
        // traditional text, and an empty traditional text falls back to simplified. Under en, with
        // neither an English nor a simplified text, the traditional one is used.
        assertEquals("中", CommonUtils.getLanguageContent(context, "中", "繁", "en"));
        PreferencesHelper.getInstance().setString(context, "key_language", "tc");
        assertEquals("繁", CommonUtils.getLanguageContent(context, "中", "繁", "en"));
        assertEquals("中", CommonUtils.getLanguageContent(context, "中", "", "en"));
        PreferencesHelper.getInstance().setString(context, "key_language", "en");
        assertEquals("繁", CommonUtils.getLanguageContent(context, null, "繁", null));
    }

    @Test
    public void mobileAndIdNumberChecks() {
        // An 11-digit number starting with 1 passes; one digit short, or a leading 2, fails. The
        // two ID numbers differ only in their last character, the check character, so only the
        // first, ending in X, passes.
        assertTrue(VerifyUtil.isMobileNO("13900000001"));
        assertFalse(VerifyUtil.isMobileNO("1390000000"));
        assertFalse(VerifyUtil.isMobileNO("23900000001"));
        assertTrue(StringUtils.isIDNumber("11010519491231002X"));
        assertFalse(StringUtils.isIDNumber("110105194912310021"));
    }

    @Test
    public void provincesReadFromAsset() throws Exception {
        Backend.start();
        AddressInstance.getInstance().initProvince();
        // The lists are not yet filled when initProvince returns, so the test waits for a county
        // code before reading them.
        Backend.waitFor(() -> AddressInstance.getInstance().getCodeAndName().containsKey("632221"));
        AddressInstance a = AddressInstance.getInstance();
        // Qinghai is expected first or second among provinces. options2 holds each province's
        // cities and options3 each city's counties at matching indexes, so the county is found
        // through the city's index.
        int qinghai = a.getOptions1Items().get(0).getName().equals("青海省") ? 0 : 1;
        assertEquals("海北藏族自治州", a.getCodeAndName().get("632200"));
        assertTrue(a.getOptions2Items().get(qinghai).contains("海北藏族自治州"));
        assertTrue(a.getOptions3Items().get(qinghai).get(a.getOptions2Items().get(qinghai).indexOf("海北藏族自治州")).contains("门源回族自治县"));
    }
}
