// Stand-in for the AdMob SDK (an ad service, not rebuilt here). It answers later on the main looper:
// a request with an ad unit id loads, and show() ends in onAdClosed; one with an empty id fails to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(3);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        Log.i("AdMob", "interstitial " + adUnitId);
        // Skips onAdOpened, which AdMob calls before onAdClosed.
        handler.post(() -> listener.onAdClosed());
    }
}
