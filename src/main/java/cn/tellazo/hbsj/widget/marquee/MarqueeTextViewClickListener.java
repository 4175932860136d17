/*
 * Callback reporting a clicked marquee view and its item position.
 */
package cn.tellazo.hbsj.widget.marquee;

import android.view.View;

/**
 * @Description: 适用于MarqueeTextView多个TextView实例中，判断点击了哪个Item
 */
public interface MarqueeTextViewClickListener {
    void onClick(View view, int position);
}
