// Stand-in for the LevelPlay ad SDK (not served here, and no ad service is rebuilt): a load makes the ad ready at once, and
// showing it displays and closes it, leaving it not ready.
package com.unity3d.mediation.interstitial;

import android.app.Activity;

import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayInterstitialAd {
    private LevelPlayInterstitialAdListener listener;
    private boolean ready;

    /**
     * The ad unit id is ignored, so every ad behaves alike.
     */
    public LevelPlayInterstitialAd(String adUnitId) {
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        listener.onAdLoaded(new LevelPlayAdInfo());
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The activity is unused and nothing appears on screen, and both callbacks run before showAd
     * returns.
     */
    public void showAd(Activity activity) {
        ready = false;
        listener.onAdDisplayed(new LevelPlayAdInfo());
        listener.onAdClosed(new LevelPlayAdInfo());
    }
}
