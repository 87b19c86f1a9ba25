// Stand-in for the LevelPlay ad SDK (not served here, and no ad service is rebuilt): an empty view.
package com.unity3d.mediation.banner;

import android.content.Context;
import android.view.View;

public class LevelPlayBannerAdView extends View {

    public LevelPlayBannerAdView(Context context) {
        super(context);
    }

    /**
     * Empty here, unlike the SDK, where destroy releases the banner.
     */
    public void destroy() {
    }
}
