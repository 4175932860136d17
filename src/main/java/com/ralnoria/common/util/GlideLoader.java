/*
 * Adapts the image picker library's ImageLoader interface to the app. Normal and preview loads
 * both go through the same ImageHelper.load call, and clearing the memory cache calls
 * clearAllCache with the application context.
 */
package com.ralnoria.common.util;

import android.widget.ImageView;

import com.lcw.library.imagepicker.utils.ImageLoader;
import com.ralnoria.common.base.BaseApplication;
import com.ralnoria.common.util.glide.CleanMessageUtil;
import com.ralnoria.common.widget.ImageHelper;

/**
 * @description: glide加载图片
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        ImageHelper.load(imageView,imagePath);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        ImageHelper.load(imageView,imagePath);
    }

    @Override
    public void clearMemoryCache() {
        CleanMessageUtil.clearAllCache(BaseApplication.getAppContext());
    }
}
