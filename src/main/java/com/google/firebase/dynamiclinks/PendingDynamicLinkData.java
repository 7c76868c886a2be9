/*
 * Holds resolved dynamic link data and exposes its extension bundle, stamping an unset click time
 * on construction.
 */
package com.google.firebase.dynamiclinks;

import android.os.Bundle;

import com.google.android.gms.common.internal.Hide;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.DynamicLinkData;

public class PendingDynamicLinkData {
    private final DynamicLinkData data;

    @Hide
    public PendingDynamicLinkData(DynamicLinkData data) {
        if (data == null) {
            this.data = null;
            return;
        }
        // Zero is treated as unset and replaced with the current clock time, which changes the
        // passed object itself.
        if (data.getClickTimestamp() == 0) {
            data.setClickTimestamp(DefaultClock.getInstance().currentTimeMillis());
        }
        this.data = data;
    }

    @Hide
    public final Bundle toBundle() {
        // Null data gives an empty bundle rather than null.
        return this.data == null ? new Bundle() : this.data.getExtensionBundle();
    }
}
