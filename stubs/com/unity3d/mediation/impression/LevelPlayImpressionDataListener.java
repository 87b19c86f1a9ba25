// Stand-in for the LevelPlay ad SDK (not served here, and no ad service is rebuilt): the listener type.
package com.unity3d.mediation.impression;

public interface LevelPlayImpressionDataListener {
    void onImpressionSuccess(LevelPlayImpressionData impressionData);
}
