/*
 * Static shortcuts for a short Toast. The resource overload resolves the string through the
 * Context and then calls the String version.
 */
package com.ralnoria.common.widget;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * @description: Toast
 */
public class ToastHelper {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, context.getString(resId));
    }
}
