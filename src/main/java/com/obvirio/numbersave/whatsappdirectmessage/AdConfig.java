/*
 * Holds one ad setup entry: which ad network to use, whether banner and native ads show, and the
 * unit ids for each network. Callers read the public fields directly and write them through the
 * setters.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

public class AdConfig {
    /**
     * TapToStartActivity unboxes this from the first config entry, so that entry needs a non-null
     * value before the start screen opens.
     */
    public Boolean showBanner;
    public Boolean oneSignalEnabled;
    public Boolean showNative;
    public String adNetwork;
    public String admobAppId;
    public String admobInterstitialId;
    public String fbBannerId;
    public String fbNativeId;

    public void setShowBanner(Boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setOneSignalEnabled(Boolean oneSignalEnabled) {
        this.oneSignalEnabled = oneSignalEnabled;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public void setShowNative(Boolean showNative) {
        this.showNative = showNative;
    }

    public void setAdmobInterstitialId(String admobInterstitialId) {
        this.admobInterstitialId = admobInterstitialId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }
}
