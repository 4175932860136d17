// Stand-in for imagepicker (com.lcw.library.imagepicker.utils.ImageLoader): the loader interface the app implements.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
