// Stand-in for the Play services invitation (not served here): reads the invitation id of the link's extensions.
package com.google.android.gms.internal;

import android.os.Bundle;

import com.google.firebase.appinvite.AppInvite;

public class AppInviteImpl extends AppInvite {
    private final Bundle bundle;

    public AppInviteImpl(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getInvitationId() {
        return bundle.getString("com.google.firebase.appinvite.fdl.extension.InvitationId");
    }
}
