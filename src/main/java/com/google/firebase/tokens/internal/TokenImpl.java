/*
 * A Firebase exception type whose only behaviour is passing its message to FirebaseException.
 */
package com.google.firebase.tokens.internal;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Hide;
import com.google.firebase.FirebaseException;

@KeepForSdk
@Hide
public class TokenImpl extends FirebaseException {
    public TokenImpl(String message) {
        super(message);
    }
}
