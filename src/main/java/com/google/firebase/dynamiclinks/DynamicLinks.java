/*
 * Declares the dynamic link entry points and hands out a shared implementation built from the
 * default app's context.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.DynamicLinksImpl;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.lang.ref.WeakReference;

public abstract class DynamicLinks {
    /**
     * Weak, so the shared instance can be collected once nothing else holds it, and a fresh one is
     * then built.
     */
    private static WeakReference<DynamicLinks> instance;

    public abstract DynamicLinkComponents.Builder createDynamicLink();

    public abstract Task<PendingDynamicLinkData> getDynamicLink(Intent intent);

    public abstract Task<PendingDynamicLinkData> getDynamicLink(Uri uri);

    public static synchronized DynamicLinks getInstance() {
        DynamicLinks dynamicLinks;
        if (instance == null) {
            dynamicLinks = null;
        } else {
            dynamicLinks = instance.get();
        }
        // Covers both the first call and a reference the collector has already cleared;
        // synchronization keeps two threads from building separate instances.
        if (dynamicLinks == null) {
            dynamicLinks = new DynamicLinksImpl(FirebaseApp.getInstance().getApplicationContext());
            instance = new WeakReference<>(dynamicLinks);
        }
        return dynamicLinks;
    }
}
