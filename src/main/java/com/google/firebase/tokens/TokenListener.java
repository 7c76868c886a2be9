/*
 * Declares one call that returns a pending token result for the given refresh flag.
 */
package com.google.firebase.tokens;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

@KeepForSdk
public interface TokenListener {
    Task<GetTokenResult> getToken(boolean forceRefresh);
}
