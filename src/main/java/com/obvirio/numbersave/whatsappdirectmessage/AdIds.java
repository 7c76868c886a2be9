package com.obvirio.numbersave.whatsappdirectmessage;

/**
 * Ad ids of the first entry of the app list, copied in by MyApplication.loadApps. Ads stay off
 * until that list has loaded.
 */
public class AdIds {
    /**
     * Null until loadApps copies them in. Check adsEnabled before using any of them.
     */
    public static String interstitialId;
    public static String bannerAdUnitId;
    public static String nativeId;
    public static String appId;
    public static boolean adsEnabled;
    /**
     * The app's own policy page, shown in the consent dialog when the app list fails to load.
     */
    public static String privacyPolicyUrl = "https://apps-api.example/privacypolicy.html";
}
