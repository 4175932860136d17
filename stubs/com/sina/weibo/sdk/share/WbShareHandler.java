// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): Weibo is not installed here, so a share
// fails at once, reported on the main thread to the activity when it is a WbShareCallback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity mActivity;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    public void registerApp() {
    }

    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (mActivity instanceof WbShareCallback) {
            mActivity.runOnUiThread(((WbShareCallback) mActivity)::onWbShareFail);
        }
    }

    /** No Weibo result ever comes back. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
    }
}
