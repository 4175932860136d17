/*
 * A ViewPager whose swiping can be turned off at run time. While mScanScroll is false, both touch
 * hooks return false before reaching ViewPager, so a drag never moves the pages.
 */
package com.ralnoria.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * setScanScroll(false) 时禁止左右滑动
 */
public class NoScrollViewPager extends ViewPager {

    private boolean mScanScroll = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        mScanScroll = scanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off, the event is reported as unhandled and ViewPager never sees it.
        return mScanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here also keeps the pager from taking gestures away from its child
        // views.
        return mScanScroll && super.onInterceptTouchEvent(ev);
    }
}
