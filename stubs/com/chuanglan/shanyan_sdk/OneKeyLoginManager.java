// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk): there is no carrier
// network here, so getting the number and opening the auth page report failure (on the main thread,
// as the SDK does) and the app falls back to its own login dialogs.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private static final int NO_CARRIER = 1023;
    private static final String NO_CARRIER_MSG = "{\"innerDesc\":\"no carrier network\"}";

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        post(() -> listener.getInitStatus(1022, "{\"innerDesc\":\"init ok\"}"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        post(() -> listener.getPhoneInfoStatus(NO_CARRIER, NO_CARRIER_MSG));
    }

    /** The auth page is never shown, so its config is not kept. */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    /**
     * The login listener is never called here, because the auth page never opens.
     */
    public void openLoginAuth(boolean isFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        post(() -> openListener.getOpenLoginAuthStatus(NO_CARRIER, NO_CARRIER_MSG));
    }

    public void finishAuthActivity() {
    }
}
