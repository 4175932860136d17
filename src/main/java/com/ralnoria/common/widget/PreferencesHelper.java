/*
 * A single shared instance reads and writes string values in one private SharedPreferences file
 * named common_preferences. Each call looks the file up again from the Context it is given, so any
 * Context of the app reaches the same values.
 */
package com.ralnoria.common.widget;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description: SharedPreferences 读写（同一个文件）
 */
public class PreferencesHelper {

    private static final PreferencesHelper INSTANCE = new PreferencesHelper();

    public static PreferencesHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("common_preferences", Context.MODE_PRIVATE);
    }

    /**
     * 不存在时返回 ""
     */
    public String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public void setString(Context context, String key, String value) {
        // apply() writes to disk in the background. The new value is visible in memory at once,
        // but the file may be written later.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
