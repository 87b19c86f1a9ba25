/*
 * Receives LevelPlay interstitial ad events and writes each one through Start.logFormatted under
 * the tag "InterstitialAdListener", with the ad info, the error, or both. Each handler logs and
 * returns without changing any state.
 */
package com.bradezo.gamespack;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public class InterstitialAdListener implements LevelPlayInterstitialAdListener
{
    public InterstitialAdListener(Callback callback)
    { this.callback = callback; }

    public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo)
    { Start.logFormatted(logTag, "adInfo = " + levelPlayAdInfo); }

    public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo)
    { Start.logFormatted(logTag, "adInfo = " + levelPlayAdInfo); }

    /**
     * Logs both values on one line separated by " | ", as in "error = <error> | adInfo = <info>".
     */
    public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo)
    {
        Start.logFormatted(logTag, "error = " + levelPlayAdError + " | "
                + "adInfo = " + levelPlayAdInfo);
    }

    public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo)
    { Start.logFormatted(logTag, "adInfo = " + levelPlayAdInfo); }

    public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo)
    { Start.logFormatted(logTag, "adInfo = " + levelPlayAdInfo); }

    public void onAdLoadFailed(LevelPlayAdError levelPlayAdError)
    { Start.logFormatted(logTag, "error = " + levelPlayAdError); }

    public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo)
    { Start.logFormatted(logTag, "adInfo = " + levelPlayAdInfo); }

    private final Callback callback;

    private final String logTag = "InterstitialAdListener";
}
