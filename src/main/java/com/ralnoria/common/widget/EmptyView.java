/*
 * Builds in code a centred vertical column: an image above gray text.
 */
package com.ralnoria.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ralnoria.common.util.ScreenUtils;

/**
 * 列表空视图：图片在上，文字在下
 */
public class EmptyView extends LinearLayout {

    public EmptyView(Context context, @DrawableRes int image, @StringRes int text) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        // The list bases pass 0, which leaves the image empty so only the text shows.
        imageView.setImageResource(image);
        addView(imageView);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        // A 10dp gap separates the text from the image.
        textView.setPadding(0, ScreenUtils.dip2px(context, 10), 0, 0);
        addView(textView);
    }
}
