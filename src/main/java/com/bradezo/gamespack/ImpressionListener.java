/*
 * Receives LevelPlay impression callbacks and logs each success under a fixed tag with an empty
 * message, leaving the impression data unused.
 */
package com.bradezo.gamespack;

import com.unity3d.mediation.impression.LevelPlayImpressionData;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

public class ImpressionListener implements LevelPlayImpressionDataListener {
    private final String tag = "ImpressionDataListener";
    @Override
    public void onImpressionSuccess(LevelPlayImpressionData impressionData) {
        Start.logFormatted(tag, "");
    }
}
