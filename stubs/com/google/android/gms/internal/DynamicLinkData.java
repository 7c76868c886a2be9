// Stand-in for the Play services link data (not served here): click time and extension bundle of a link.
package com.google.android.gms.internal;

import android.os.Bundle;

public class DynamicLinkData {
    private long clickTimestamp;
    private final Bundle extensionBundle;

    public DynamicLinkData(long clickTimestamp, Bundle extensionBundle) {
        this.clickTimestamp = clickTimestamp;
        this.extensionBundle = extensionBundle;
    }

    public long getClickTimestamp() {
        return clickTimestamp;
    }

    public void setClickTimestamp(long clickTimestamp) {
        this.clickTimestamp = clickTimestamp;
    }

    public Bundle getExtensionBundle() {
        return extensionBundle;
    }
}
