// Stand-in for the JChat module's preferences (jiguang.chat): custom store tags and the cached login.
package jiguang.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnoria.common.base.BaseApplication;

import java.util.ArrayList;

public class SharePreferenceManager {
    private static SharedPreferences sp() {
        return BaseApplication.getAppContext().getSharedPreferences("JChat", Context.MODE_PRIVATE);
    }

    public static ArrayList<String> getCustomTags() {
        return new Gson().fromJson(sp().getString("custom_tags", "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    public static void addCustomTag(String tag) {
        ArrayList<String> tags = getCustomTags();
        tags.add(tag);
        sp().edit().putString("custom_tags", new Gson().toJson(tags)).apply();
    }

    public static void setCachedPsw(String psw) {
        sp().edit().putString("cached_psw", psw).apply();
    }

    public static void setCachedAvatarPath(String path) {
        sp().edit().putString("cached_avatar_path", path).apply();
    }
}
