// Stand-in for JMessage (cn.jpush.im), a small in-app chat service: logging in with any non-empty
// user name and password makes that user the current one (remembered in preferences), and the
// messages of each conversation (a pair of users) are kept in memory.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {
    private static SharedPreferences sPrefs;
    private static UserInfo sMyInfo;
    private static final Map<String, List<String>> sMessages = new HashMap<>();

    /** Restores the user who logged in last. */
    public static void init(Context context) {
        sPrefs = context.getSharedPreferences("jmessage", Context.MODE_PRIVATE);
        String userName = sPrefs.getString("user", null);
        sMyInfo = userName == null ? null : new UserInfo(userName);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        if (sPrefs == null || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.gotResult(801003, "login failed");
            return;
        }
        sPrefs.edit().putString("user", userName).apply();
        sMyInfo = new UserInfo(userName);
        callback.gotResult(0, "Success");
    }

    /** null when nobody is logged in. */
    public static UserInfo getMyInfo() {
        return sMyInfo;
    }

    /** The messages ("sender: text") of the conversation between the current user and peer. */
    public static List<String> getMessages(String peer) {
        String me = sMyInfo == null ? null : sMyInfo.getUserName();
        String pair = me == null || me.compareTo(peer) < 0 ? me + "|" + peer : peer + "|" + me;
        List<String> messages = sMessages.get(pair);
        if (messages == null) {
            sMessages.put(pair, messages = new ArrayList<>());
        }
        return messages;
    }
}
