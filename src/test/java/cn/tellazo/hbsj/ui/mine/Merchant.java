package cn.tellazo.hbsj.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.tellazo.hbsj.Backend;
import cn.tellazo.hbsj.MainTest;
import cn.tellazo.hbsj.R;
import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.data.request.StoreAuditReq;
import cn.tellazo.hbsj.data.response.StoreApplyResponse;
import cn.tellazo.hbsj.ui.MainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import org.devio.takephoto.app.TakePhotoActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;
import java.util.function.Supplier;

import server.Db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The merchant tests' user actions: the mine tab, started screens, lists, pickers; the agent's audits go through the stand-in. */
class Merchant {
    static final String AGENT = "13900000001";
    /**
     * A small PNG that is written to files for the picture picker and for uploads.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /**
     * Kept so backToMine can pause and resume the same main activity.
     */
    static ActivityController<MainActivity> main;

    /** Logs in, starts MainActivity and opens the mine tab; returns it once the profile shows. */
    static MineFragment openMine(String mobile) throws Exception {
        Backend.start();
        Backend.login(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) MainTest.tabs(main.get()).getChildAt(0)).getChildAt(4).performClick();
        MineFragment mine = (MineFragment) main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
        // The mobile number appears only once the profile has loaded.
        Backend.waitFor(() -> text(mine.getView(), R.id.tv_mobile).equals(mobile));
        return mine;
    }

    /** Back to the main screen: the mine tab reloads the profile (500 ms later). */
    static void backToMine(MineFragment mine, int visibleId) throws Exception {
        // Pausing and resuming the kept controller sets off the profile reload.
        main.pause().resume();
        // Idling 600 ms of looper time runs the reload posted 500 ms after resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Backend.waitFor(() -> mine.getView().findViewById(visibleId).getVisibility() == View.VISIBLE);
    }

    /** Waits until the newest started activity is of this type (the list is the app's, newest first) and starts it. */
    static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        Backend.waitFor(() -> {
            // Peeking does not consume, so a non-matching intent stays queued while waiting.
            Intent i = shadowOf(from).peekNextStartedActivity();
            // An implicit intent has no component and never matches.
            return i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
        });
        // The matching intent is consumed here, so the next call sees the one after it.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Clicks once the main looper is idle (ButterKnife drops a click until its previous one is let through). */
    static void tap(View v) throws Exception {
        Backend.waitFor(() -> true);
        v.performClick();
    }

    static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    static <T extends Activity> T click(Activity from, int id, Class<T> type) throws Exception {
        tap(from, id);
        return started(from, type);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void answer(Activity caller, Activity callee) throws Exception {
        Backend.waitFor(callee::isFinishing);
        // The callee's own intent stands as the request, so the caller gets its result with the
        // code and data the callee set.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Backend.waitFor(() -> true);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(root(a), id);
    }

    static void type(View root, int id, String s) {
        ((TextView) root.findViewById(id)).setText(s);
    }

    static void type(Activity a, int id, String s) {
        type(root(a), id, s);
    }

    /** Row i of a list, laid out, once the list has that many rows. */
    static View row(RecyclerView rv, int i) throws Exception {
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > i);
        // With no item animator, rows take their final places at once.
        rv.setItemAnimator(null);
        // The list is measured and laid out at a fixed 1080 by 5000 so rows get bound; a row
        // beyond that height has no holder, and the call would fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static View item(View root, int i) throws Exception {
        return row(root.findViewById(R.id.rvList), i);
    }

    static View item(Activity a, int i) throws Exception {
        return item(root(a), i);
    }

    /** Waits until the list's first data row is as wanted. */
    static <T> void first(RecyclerView rv, Predicate<T> wanted) throws Exception {
        // Unchecked cast: the list must use a BaseQuickAdapter whose items are T.
        BaseQuickAdapter<T, ?> a = (BaseQuickAdapter<T, ?>) rv.getAdapter();
        Backend.waitFor(() -> !a.getData().isEmpty() && wanted.test(a.getData().get(0)));
    }

    /** The first view under v that is as wanted. */
    static View find(View v, Predicate<View> wanted) {
        // Depth-first, parent before children; null when nothing matches.
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    static View find(View v, String text) {
        return find(v, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
    }

    /** Confirms the latest MyAlertDialog. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_positive).performClick();
    }

    /** Turns the first wheel of the picker that clicking id opens to value (once it holds it) and submits. */
    static void pick(View root, int id, String value, String submit) throws Exception {
        // Each try reopens the picker. If the value is not yet among the wheel's entries, the
        // dialog is dismissed so the next try opens a fresh one.
        Backend.waitFor(() -> {
            root.findViewById(id).performClick();
            View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            NumberPicker w = (NumberPicker) find(d, x -> x instanceof NumberPicker);
            // A wheel with no displayed values counts as empty.
            int i = Arrays.asList(w.getDisplayedValues() == null ? new String[0] : w.getDisplayedValues()).indexOf(value);
            if (i >= 0) {
                // The entry's index is used as the value, so the wheel's minimum must be 0.
                w.setValue(i);
                find(d, submit).performClick();
            } else {
                ShadowDialog.getLatestDialog().dismiss();
            }
            return i >= 0;
        });
    }

    /** Chooses "album" in the picture sheet that is showing and answers the picker with a small PNG. */
    static void pickPicture(TakePhotoActivity a) throws Exception {
        // The nanoTime suffix keeps each pick in its own file.
        File png = new File(a.getCacheDir(), "pick" + System.nanoTime() + ".png");
        Files.write(png.toPath(), PNG);
        find(a.bottomSheetDialog.getWindow().getDecorView(), "相册").performClick();
        // Choosing the album sends a GET_CONTENT request for a result; the PNG's file URI is
        // handed back as its answer.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Waits until Glide is asked to show a picture in each view (an uploaded one shows once its upload returns). */
    static void showing(View... views) throws Exception {
        Backend.waitFor(() -> Arrays.stream(views).allMatch(v -> v.getTag(R.id.glide_custom_view_target_tag) != null));
    }

    /** The URL that Glide was asked to show in the view. */
    static Object shown(View v) throws Exception {
        Object request = v.getTag(R.id.glide_custom_view_target_tag);
        // Reads Glide's private field through reflection, so this breaks if that field is renamed.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    static String code(String mobile) throws Exception {
        // A code appears in the db only after the server has sent it to this number.
        Backend.waitFor(() -> Backend.server.db.codes.containsKey(mobile));
        return Backend.server.db.codes.get(mobile);
    }

    /** Does a call as the city's agent, then logs the user back in. */
    static void asAgent(String user, Supplier<Single<?>> call) {
        Backend.login(AGENT);
        // blockingGet waits for the call; if it fails, it throws, and the user is not logged back
        // in.
        call.get().blockingGet();
        Backend.login(user);
    }

    /** Applies for a store in the agent's city through the stand-in, with two uploaded ID pictures; returns the stored application. */
    static JsonObject applyThroughStandIn(String mobile, String storeName) throws Exception {
        Backend.start();
        Backend.login(mobile);
        File png = File.createTempFile("card", ".png");
        Files.write(png.toPath(), PNG);
        StoreApplyResponse a = new StoreApplyResponse();
        a.setPersonName("李四");
        a.setPersonIdCard("632221198505054329");
        a.setGender("2");
        a.setMobile(mobile);
        a.setStoreName(storeName);
        a.setFirstCategory("c2");
        a.setSecondCategory("c22");
        a.setThirdCategories("c222");
        a.setProvinceId("630000");
        a.setCityId("632200");
        // Uploaded twice so the front and back get URLs of their own.
        a.setIdCardFront(CommonBiz.getInstance().upload(png.getPath()).blockingGet().data.getUrl());
        a.setIdCardBack(CommonBiz.getInstance().upload(png.getPath()).blockingGet().data.getUrl());
        CommonBiz.getInstance().sendStoreOrAgentApplyMessage(mobile).blockingGet();
        // The code is read right after the send call returns, when the db already holds it.
        a.setCaptcha(Backend.server.db.codes.get(mobile));
        CommonBiz.getInstance().storeApply(a).blockingGet();
        return application(mobile);
    }

    static JsonObject application(String mobile) {
        String user = Db.str(Backend.user(mobile), "id");
        return Backend.server.db.first("storeApplys", o -> user.equals(Db.str(o, "userId")));
    }

    /** The agent passes (reason null) or refuses the user's store application. */
    static void audit(String mobile, String reason) {
        StoreAuditReq req = new StoreAuditReq();
        req.applyId = Db.str(application(mobile), "id");
        req.noPassReason = reason;
        // A null reason chooses a pass, anything else a refusal with that reason.
        asAgent(mobile, () -> CommonBiz.getInstance().storeAudit(reason == null, req));
    }
}
