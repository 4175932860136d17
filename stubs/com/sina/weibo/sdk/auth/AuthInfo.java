// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): the app's Weibo key, not used here.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
