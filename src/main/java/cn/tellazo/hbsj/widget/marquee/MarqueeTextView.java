/*
 * Vertical one-line ticker built on ViewFlipper. Each string becomes a single-line TextView child,
 * and the flipper shows one child at a time. It switches every 3000 ms, and each switch slides for
 * 500 ms. Taps report the index of the tapped line.
 */
package cn.tellazo.hbsj.widget.marquee;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * 垂直滚动的跑马灯：每行一个TextView，轮流从下往上滚入。
 */
public class MarqueeTextView extends ViewFlipper {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The new line slides in from one own height below, and the old one leaves to one height
        // above, so each line pushes the previous one up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setTextArraysAndClickListener(String[] textArrays, MarqueeTextViewClickListener listener) {
        // Stops flipping and removes the old lines first, so calling this again replaces the lines
        // instead of adding to them.
        releaseResources();
        for (int i = 0; i < textArrays.length; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(textArrays[i]);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // A per-row copy of i is captured, so each line's click reports its own index.
            int position = i;
            tv.setOnClickListener(v -> listener.onClick(v, position));
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one line or none there is nothing to rotate, so flipping starts only for two or
        // more.
        if (textArrays.length > 1) {
            startFlipping();
        }
    }

    public void releaseResources() {
        stopFlipping();
        removeAllViews();
    }
}
