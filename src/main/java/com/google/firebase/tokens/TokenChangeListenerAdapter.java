/*
 * Receives changes in the app's ID token listener count and ignores them; the callback body is
 * empty.
 */
package com.google.firebase.tokens;

import com.google.android.gms.common.internal.Hide;
import com.google.firebase.FirebaseApp;

@Hide
public final class TokenChangeListenerAdapter implements FirebaseApp.IdTokenListenersCountChangedListener {
    @Override
    public final void onListenerCountChanged(int i) {
    }
}
