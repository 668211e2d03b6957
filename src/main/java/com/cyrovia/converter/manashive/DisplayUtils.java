/*
 * Both helpers read Resources.getSystem(), so they reflect the device's system configuration
 * rather than any activity's.
 */
package com.cyrovia.converter.manashive;

import android.content.res.Resources;

/**
 * Screen measures from the system resources, for code that holds no context.
 */
public class DisplayUtils {

    public static int getScreenWidthDp() {
        return Resources.getSystem().getConfiguration().screenWidthDp;
    }

    /**
     * Rounds dp times screen density, e.g. 320 dp at density 2.0 gives 640 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
