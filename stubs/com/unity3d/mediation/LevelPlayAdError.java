// Stand-in for the LevelPlay ad SDK (not served here, and no ad service is rebuilt): an empty value.
package com.unity3d.mediation;

/**
 * No code or message, unlike the SDK's error.
 */
public class LevelPlayAdError {
}
