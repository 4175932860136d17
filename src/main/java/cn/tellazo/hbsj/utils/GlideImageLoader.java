/*
 * Adapts the banner library's ImageLoader so that banner pages are plain ImageViews filled through
 * ImageHelper.
 */
package cn.tellazo.hbsj.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ralnoria.common.widget.ImageHelper;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast requires every banner item path to be a String; any other type throws
        // ClassCastException.
        String imageUrl = (String)path;
        ImageHelper.load(imageView, imageUrl);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        return imageView;
    }
}
