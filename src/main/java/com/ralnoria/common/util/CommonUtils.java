/*
 * Static helpers shared across screens. The language helpers read the saved key_language
 * preference, and getLanguageContent picks one of three localized strings with fallbacks. The
 * locale switchers update both the given context's and the application's resources and can reopen
 * a screen in a fresh task. The rest are small separate helpers for strings, lists, keyboard,
 * dialing and coloured text.
 */
package com.ralnoria.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoria.common.widget.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * @description: 通用工具
 */
public class CommonUtils {

    /**
     * Matches one character from U+4E00 to U+9FA5, the basic CJK Unified Ideographs block.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * 当前语言（HomeFragment 保存的 key_language）："cn"、"tc" 或 "en"，默认 "cn"
     */
    public static String getLanguage(Context context) {
        String language = PreferencesHelper.getInstance().getString(context, "key_language");
        // A missing or empty preference counts as "cn".
        return TextUtils.isEmpty(language) ? "cn" : language;
    }

    /**
     * 按当前语言取内容，为空时依次取 cn、tc、en 中非空的
     */
    public static String getLanguageContent(Context context, String cn, String tc, String en) {
        String language = getLanguage(context);
        // Any value other than "tc" or "en", including unknown ones, selects cn.
        String content = "tc".equals(language) ? tc : "en".equals(language) ? en : cn;
        if (!TextUtils.isEmpty(content)) {
            return content;
        }
        // With language "en", en empty and cn "A", the result is "A". When all three are empty, en
        // is returned as it is, possibly null.
        return !TextUtils.isEmpty(cn) ? cn : !TextUtils.isEmpty(tc) ? tc : en;
    }

    /**
     * 以 ";" 或 "," 分隔的图片地址转为列表（跳过空项）
     */
    public static List<String> urlsToList(String urls) {
        List<String> list = new ArrayList<>();
        if (urls != null) {
            // Splits on either separator and trims each piece: "a.jpg; ,b.png" gives [a.jpg,
            // b.png].
            for (String url : urls.split("[;,]")) {
                if (!TextUtils.isEmpty(url.trim())) {
                    list.add(url.trim());
                }
            }
        }
        return list;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String nullToString(String s) {
        return s == null ? "" : s;
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChinese(String s) {
        // find needs only one match, so "abc中" counts as Chinese.
        return s != null && CHINESE.matcher(s).find();
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when context is not an activity, since starting from another context requires a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 切换语言（context 及应用的资源）
     */
    public static void setAppLanguage(Context context, Locale locale) {
        // Both are updated because the context's resources and the application's resources are
        // separate objects.
        for (Resources res : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration config = res.getConfiguration();
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    /**
     * 切换语言并以新任务重新打开 cls
     */
    public static void changeAppLanguage(Context context, Locale locale, Class<?> cls) {
        setAppLanguage(context, locale);
        Intent intent = new Intent(context, cls);
        // NEW_TASK with CLEAR_TASK drops the existing task, so every screen is rebuilt with the
        // new locale and cls becomes the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 把 text 中的 part 标为 color
     */
    public static void modifyColor(TextView textView, String text, String part, int color) {
        SpannableString span = new SpannableString(text);
        // Only the first occurrence is coloured. For "Total 5" and part "5", characters 6 to 7 are
        // coloured; if part is absent, the text is set uncoloured.
        int start = text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
