/*
 * Wraps pending dynamic link data as an invitation only when its extension bundle carries an
 * invitation id; otherwise getInvitation returns null.
 */
package com.google.firebase.appinvite;

import android.os.Bundle;

import com.google.android.gms.internal.AppInviteImpl;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public abstract class AppInvite {
    public static AppInvite getInvitation(PendingDynamicLinkData pendingLinkData) {
        Bundle bundle = pendingLinkData.toBundle();
        // A null bundle or a missing id both give null rather than an empty invitation.
        if (bundle == null || bundle.getString("com.google.firebase.appinvite.fdl.extension.InvitationId", null) == null) {
            return null;
        }
        return new AppInviteImpl(bundle);
    }

    public abstract String getInvitationId();
}
