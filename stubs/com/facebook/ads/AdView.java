// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): the banner is a
// plain solid view of its ad size.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
        setBackgroundColor(Color.parseColor("#3B5998"));
    }

    /**
     * Requests nothing, unlike the SDK, which fetches an ad.
     */
    public void loadAd() {
        setContentDescription("Facebook banner " + placementId);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
