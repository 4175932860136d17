// Stand-in for the QQ open SDK (com.tencent.tauth): QQ is not installed here, so login and share
// report an error to their listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final UiError NOT_INSTALLED = new UiError(-6, "QQ未安装", "QQ is not installed");

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onError(NOT_INSTALLED);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(NOT_INSTALLED);
    }

    /** No QQ result ever comes back. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
