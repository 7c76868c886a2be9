/*
 * Keeps at most one manager in an atomic reference: the context-taking getInstance stores one on
 * first call, while the plain getInstance returns null until then.
 */
package com.google.firebase.tokens;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class TokenManager {
    private static final AtomicReference<TokenManager> INSTANCE = new AtomicReference<>();

    private TokenManager(Context context) {
    }

    public static void initialize(FirebaseApp firebaseApp) {
    }

    public static TokenManager getInstance(Context context) {
        // compareAndSet keeps whichever manager was stored first; later calls build a new one that
        // is simply discarded.
        INSTANCE.compareAndSet(null, new TokenManager(context));
        return INSTANCE.get();
    }

    public static TokenManager getInstance() {
        return INSTANCE.get();
    }

    public static Set<String> getScopes() {
        return Collections.emptySet();
    }
}
