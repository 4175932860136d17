package cn.tellazo.hbsj;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import cn.tellazo.hbsj.biz.CommonBiz;
import cn.tellazo.hbsj.biz.UserManager;
import cn.tellazo.hbsj.data.request.LoginReq;
import cn.tellazo.hbsj.data.response.LoginResponse;

import com.google.gson.JsonObject;
import com.ralnoria.common.widget.PreferencesHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.BackendServer;
import server.Db;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the backend stand-in on a free loopback port with the app pointed at it, the
 * rights notice accepted as StartActivity stores it, and a wait that runs the main looper.
 */
public final class Backend {
    /**
     * One server per JVM, created on the first start and kept. Data from earlier tests stays, so
     * tests use fresh mobiles and unique titles.
     */
    public static BackendServer server;

    public static BackendServer start() throws Exception {
        // ButterKnife re-enables clicks from a runnable posted to the main looper, which
        // Robolectric drops when a test ends right after a click.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // A fresh process: no subscribers or cached user left by an earlier test.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The UserManager singleton keeps these fields between tests.
        for (String name : new String[]{"mUserInfo", "mUserType"}) {
            Field cached = UserManager.class.getDeclaredField(name);
            cached.setAccessible(true);
            cached.set(UserManager.getInstance(), null);
        }
        if (server == null) {
            server = new BackendServer(Db.load("stubs/server/seed.json"));
            // Port 0 takes a free port. The base URL is set before initAll below.
            System.setProperty("hbsj.base.url", server.start(0));
        }
        // What StartActivity and MainActivity ask for, granted, as a user would on first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO);
        PreferencesHelper.getInstance().setString(RuntimeEnvironment.getApplication(), "confirmUserRightsInfo", "yes");
        PreferencesHelper.getInstance().setString(RuntimeEnvironment.getApplication(), "userConstractDialogShown", "shown");
        MApplication.getInstance().initAll();
        return server;
    }

    /** Runs the main looper until the condition holds (requests run on Rx's io threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds. The condition is checked after each idle, so a condition that
        // is already true returns after one pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for half a second, so that requests already sent are answered. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        // This condition only turns true after 500 ms, well inside waitFor's limit, so settle
        // never times out.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Logs in by SMS code through CommonBiz and stores what BaseAuthLoginActivity stores (token,
     * user info and type, the IM login), for the tests whose job starts logged in.
     */
    public static LoginResponse login(String mobile) {
        Context context = RuntimeEnvironment.getApplication();
        CommonBiz.getInstance().sendLoginMessage(mobile).blockingGet();
        LoginReq req = new LoginReq();
        req.setUserName(mobile);
        req.setCaptcha(server.db.codes.get(mobile));
        req.setLoginType("2");
        LoginResponse login = CommonBiz.getInstance().login(req).blockingGet().data;
        // The IM login result is ignored.
        UserManager.getInstance().imLogin(context, login.getUserInfo().getId(), login.getUserInfo().getImPwd(), success -> { });
        PreferencesHelper.getInstance().setString(context, "token", login.getToken());
        UserManager.getInstance().saveUserInfo(context, login.getUserInfo());
        UserManager.getInstance().saveUserType(context, login.getUserType());
        return login;
    }

    public static JsonObject user(String mobile) {
        return server.db.first("users", u -> mobile.equals(Db.str(u, "mobile")));
    }
}
