/*
 * Fills a new DisplayMetrics from the window manager's default display and returns it, so each
 * caller gets its own object holding pixel sizes and density.
 */
package util;

import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Size and density of the default display.
 */
public abstract class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
