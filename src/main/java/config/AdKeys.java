/*
 * Static holders for ad credentials; each field stays null until it is assigned.
 */
package config;

/**
 * Ad credentials, written by Open before Start is launched.
 */
public abstract class AdKeys {
    public static String appId;
    public static String appKey;
    public static String appSecret;
    public static String interstitialAdKey;
}
