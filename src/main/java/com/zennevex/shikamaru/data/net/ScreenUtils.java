/*
 * Reads the display's width, height and density from the context's resources, each through one
 * shared DisplayMetrics lookup.
 */
package com.zennevex.shikamaru.data.net;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Pixels, not dp: for example, 1080 px at density 3.0 is 360 dp.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
