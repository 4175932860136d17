// Stand-in for PreventKeyboardBlockUtil (com.hyb.library): lifts a bottom bar above the soft keyboard.
package com.hyb.library;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class PreventKeyboardBlockUtil {
    private static PreventKeyboardBlockUtil sInstance;
    private final Activity mActivity;
    private View mBtnView;
    private ViewTreeObserver.OnGlobalLayoutListener mListener;

    private PreventKeyboardBlockUtil(Activity activity) {
        mActivity = activity;
    }

    public static PreventKeyboardBlockUtil getInstance(Activity activity) {
        if (sInstance == null || sInstance.mActivity != activity) sInstance = new PreventKeyboardBlockUtil(activity);
        return sInstance;
    }

    public PreventKeyboardBlockUtil setBtnView(View btnView) {
        mBtnView = btnView;
        return this;
    }

    /** 布局变化时，按窗口可见区域的底边把按钮往上移 */
    public void register() {
        if (mListener != null) return;
        View root = mActivity.getWindow().getDecorView();
        mListener = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int[] loc = new int[2];
            mBtnView.getLocationOnScreen(loc);
            float bottom = loc[1] - mBtnView.getTranslationY() + mBtnView.getHeight();
            mBtnView.setTranslationY(Math.min(0, visible.bottom - bottom));
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(mListener);
    }

    public void unRegister() {
        if (mListener != null) {
            mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mListener);
            mBtnView.setTranslationY(0);
            mListener = null;
        }
        sInstance = null;
    }
}
