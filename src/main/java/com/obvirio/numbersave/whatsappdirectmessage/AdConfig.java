package com.obvirio.numbersave.whatsappdirectmessage;

/**
 * Ad settings read from SplashScreen.adConfigs. The flags are boxed Booleans, so an unset flag is
 * null and unboxing it in an if throws.
 */
public class AdConfig {
    public Boolean showBanner;
    public Boolean showInterstitial;
    public Boolean showNative;
    /**
     * TapToStartActivity compares this field with "admob" and "fb".
     */
    public String adNetwork;
    public String moreAppsUrl;
    public String policyUrl;
    public String fbBannerId;
    public String rateUrl;

    public void setShowBanner(Boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public void setShowInterstitial(Boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    public void setMoreAppsUrl(String moreAppsUrl) {
        this.moreAppsUrl = moreAppsUrl;
    }

    public void setShowNative(Boolean showNative) {
        this.showNative = showNative;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public void setRateUrl(String rateUrl) {
        this.rateUrl = rateUrl;
    }
}
