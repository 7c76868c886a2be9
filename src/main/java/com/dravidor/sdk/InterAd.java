/*
 * Holds one ad: the advertised app's package name and the URLs of its full-screen and native
 * images. AppListLoader fills one from the server's JSON through the setters.
 */
package com.dravidor.sdk;

public class InterAd {
    public String packageName;
    public String nativeImageUrl;
    public String imageUrl;

    public String getPackageName() {
        return packageName;
    }

    public void setNativeImageUrl(String nativeImageUrl) {
        this.nativeImageUrl = nativeImageUrl;
    }

    public String getNativeImageUrl() {
        return nativeImageUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
