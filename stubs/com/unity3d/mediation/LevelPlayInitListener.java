// Stand-in for the LevelPlay ad SDK (not served here, and no ad service is rebuilt): the listener type.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitFailed(LevelPlayInitError error);

    void onInitSuccess(LevelPlayConfiguration configuration);
}
