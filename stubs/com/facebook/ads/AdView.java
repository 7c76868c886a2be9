// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): the banner is a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd() {
        setContentDescription("Facebook banner " + placementId);
    }
}
