// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.utilities;

import android.content.res.Resources;

public class RongUtils {

    /**
     * Density-independent pixels to pixels for this screen, rounded.
     */
    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
