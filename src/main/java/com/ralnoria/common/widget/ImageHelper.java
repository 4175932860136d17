/*
 * Loads a URL into an ImageView through Glide, bound to the view's lifecycle. The second overload
 * shows the given drawable both while loading and when loading fails.
 */
package com.ralnoria.common.widget;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * @description: Glide 加载图片
 */
public class ImageHelper {

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void load(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
