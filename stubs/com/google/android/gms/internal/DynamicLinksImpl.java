// Stand-in for the Play services dynamic links (not served here): the link's query parameters are its
// extensions, and a link is answered with a completed Task.
package com.google.android.gms.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLinkComponents;
import com.google.firebase.dynamiclinks.DynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class DynamicLinksImpl extends DynamicLinks {
    public DynamicLinksImpl(Context context) {
    }

    @Override
    public DynamicLinkComponents.Builder createDynamicLink() {
        return new DynamicLinkComponents.Builder(this);
    }

    @Override
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return getDynamicLink(intent.getData());
    }

    @Override
    public Task<PendingDynamicLinkData> getDynamicLink(Uri uri) {
        if (uri == null) {
            return new Task<>(null);
        }
        Bundle extensions = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            extensions.putString(name, uri.getQueryParameter(name));
        }
        return new Task<>(new PendingDynamicLinkData(new DynamicLinkData(0, extensions)));
    }
}
