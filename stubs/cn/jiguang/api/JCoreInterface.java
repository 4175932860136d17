// Stand-in for JCore (cn.jiguang.api): page statistics, which the in-app chat service does not keep.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
