// Stand-in for the LevelPlay ad SDK (not served here, and no ad service is rebuilt): start-up always succeeds at once.
package com.unity3d.mediation;

import android.content.Context;

import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public class LevelPlay {

    public static void setMetaData(String key, String value) {
    }

    /**
     * The listener is dropped, so no impression is ever reported, unlike the SDK.
     */
    public static void addImpressionDataListener(LevelPlayImpressionDataListener listener) {
    }

    public static void init(Context context, LevelPlayInitRequest request, LevelPlayInitListener listener) {
        listener.onInitSuccess(new LevelPlayConfiguration());
    }
}
