/*
 * Receives the LevelPlay SDK's initialization result. A failure is only logged with its error,
 * while success logs an empty message and then calls the stored Callback's onComplete, so that
 * callback runs only after a successful start.
 */
package com.bradezo.gamespack;

import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;

public class InitializationListener implements LevelPlayInitListener
{
    public InitializationListener(Callback callback)
    { this.callback = callback; }

    public void onInitFailed(LevelPlayInitError levelPlayInitError)
    { Start.logFormatted(logTag, "error = " + levelPlayInitError); }

    public void onInitSuccess(LevelPlayConfiguration levelPlayConfiguration)
    {
        Start.logFormatted(logTag, "");

        callback.onComplete();
    }

    private final Callback callback;

    private final String logTag = "InitializationListener";
}
