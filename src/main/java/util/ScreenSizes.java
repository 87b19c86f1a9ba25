/*
 * Compares the configuration's smallest screen width, in dp, with a threshold. The answer is the
 * same in portrait and landscape.
 */
package util;

import android.content.res.Resources;

public abstract class ScreenSizes {

    /**
     * True when the shorter side of the screen is at least dp density-independent pixels.
     */
    public static boolean isScreenAtLeast(int dp, Resources resources) {
        return resources.getConfiguration().smallestScreenWidthDp >= dp;
    }
}
