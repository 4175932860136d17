package cn.tellazo.hbsj.utils.sy;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public class AbScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The screen width, in dp when isDp, else in pixels.
     */
    public static int getScreenWidth(Context context, boolean isDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The dp value is truncated: 1080px at density 2.75 gives 392.7, returned as 392.
        return isDp ? (int) (dm.widthPixels / dm.density) : dm.widthPixels;
    }
}
