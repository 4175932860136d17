/*
 * Tracks the signed-in user. App login is judged by a stored token and IM login by the JMessage
 * client having a current user. Profile and user-type data are cached in fields and persisted as
 * Gson JSON in preferences, read back lazily. It also performs the IM login; on success it records
 * the password, the avatar path and a local user entry before reporting through CallBack. A plain
 * boolean flag, not persisted, is exposed through a getter and setter.
 */
package cn.tellazo.hbsj.biz;

import android.content.Context;
import android.text.TextUtils;

import cn.tellazo.hbsj.data.response.UserInfoResponse;
import cn.tellazo.hbsj.data.response.UserTypeResponse;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.Gson;
import com.ralnoria.common.widget.PreferencesHelper;

import java.io.File;

import jiguang.chat.database.UserEntry;
import jiguang.chat.utils.SharePreferenceManager;

public class UserManager {

    private static final UserManager ourInstance = new UserManager();
    private UserInfoResponse mUserInfo;
    private UserTypeResponse mUserType;
    private boolean isHasShowLogin;

    public static UserManager getInstance() {
        return ourInstance;
    }

    private UserManager() {
    }

    /**
     * Both checks must pass: a stored token alone is not enough without an active IM session.
     */
    public boolean isLogin(Context context) {
        return isAppLogin(context) && isImLogin();
    }

    public boolean isAppLogin(Context context) {
        String token = PreferencesHelper.getInstance().getString(context, "token");
        return !TextUtils.isEmpty(token);
    }

    public boolean isImLogin() {
        // JMessageClient.getMyInfo returns null when no IM user is logged in.
        UserInfo myInfo = JMessageClient.getMyInfo();
        return myInfo != null;
    }

    public void saveUserInfo(Context context, UserInfoResponse userInfo) {
        mUserInfo = userInfo;
        String json = new Gson().toJson(mUserInfo);
        PreferencesHelper.getInstance().setString(context, "user_info", json);
    }

    /**
     * Returns null when nothing was saved; once loaded, the cached object is returned without
     * rereading preferences.
     */
    public UserInfoResponse getUserInfo(Context context) {
        if (mUserInfo != null) {
            return mUserInfo;
        }

        String json = PreferencesHelper.getInstance().getString(context, "user_info");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        mUserInfo = new Gson().fromJson(json, UserInfoResponse.class);
        return mUserInfo;
    }

    public void saveUserType(Context context, UserTypeResponse userTypeResponse) {
        mUserType = userTypeResponse;
        String json = new Gson().toJson(mUserType);
        PreferencesHelper.getInstance().setString(context, "user_type", json);
    }

    /**
     * Uses the same cache-then-preferences lookup as getUserInfo and returns null when nothing is
     * stored.
     */
    public UserTypeResponse getUserType(Context context) {
        if (mUserType != null) {
            return mUserType;
        }

        String json = PreferencesHelper.getInstance().getString(context, "user_type");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        mUserType = new Gson().fromJson(json, UserTypeResponse.class);
        return mUserType;
    }

    public void imLogin(Context context, String imId, String imPwd, CallBack callBack) {

        // Fall back to a shared default IM account when no credentials are given
        if (TextUtils.isEmpty(imId) || TextUtils.isEmpty(imPwd)) {
            imId = "demo_im_user";
            imPwd = "YOUR_IM_PASSWORD";
        }

        // A separate local is needed because imPwd may be reassigned above, and the anonymous
        // callback can only capture effectively final variables.
        String finalImPwd = imPwd;
        JMessageClient.login(imId, imPwd, new BasicCallback() {
            @Override
            public void gotResult(final int responseCode, String responseMessage) {
                // A response code of 0 means success; any other code reports false without caching
                // anything.
                if (responseCode == 0) {
                    SharePreferenceManager.setCachedPsw(finalImPwd);

                    // Read after login succeeds, so the client has the current user; the avatar
                    // path is cached, or cleared with null when the user has no avatar file.
                    UserInfo myInfo = JMessageClient.getMyInfo();
                    File avatarFile = myInfo.getAvatarFile();
                    if (avatarFile != null) {
                        SharePreferenceManager.setCachedAvatarPath(avatarFile.getAbsolutePath());
                    } else {
                        SharePreferenceManager.setCachedAvatarPath(null);
                    }

                    String username = myInfo.getUserName();
                    String appKey = myInfo.getAppKey();
                    // Looks up the local user record by name and app key and creates it only when
                    // absent, so repeated logins add no duplicates.
                    UserEntry user = UserEntry.getUser(username, appKey);
                     if (user == null) {
                         user = new UserEntry(username, appKey);
                         user.save();
                     }
                    // Reported only after the password, avatar path and user record have been
                    // written.
                    callBack.imLogin(true);
                } else {
                    callBack.imLogin(false);
                }
            }
        });
    }

    public boolean isHasShowLogin() {
        return isHasShowLogin;
    }

    public void setHasShowLogin(boolean hasShowLogin) {
        isHasShowLogin = hasShowLogin;
    }

    /**
     * Receives the IM login outcome: true when login succeeded and local state was updated, false
     * otherwise.
     */
    public interface CallBack {
        void imLogin(boolean success);
    }
}
