/*
 * Starts a dynamic link builder whose params bundle holds the default app's API key and a nested
 * parameters bundle.
 */
package com.google.firebase.dynamiclinks;

import android.os.Bundle;

import com.google.android.gms.common.internal.Hide;
import com.google.android.gms.internal.DynamicLinksImpl;
import com.google.firebase.FirebaseApp;

public final class DynamicLinkComponents {

    public static final class Builder {
        private final DynamicLinksImpl builderImpl;
        private final Bundle params;
        private final Bundle parameters;

        @Hide
        public Builder(DynamicLinksImpl builder) {
            this.builderImpl = builder;
            this.params = new Bundle();
            // When getInstance returns null, the apiKey entry is left out and only the parameters
            // entry is added.
            if (FirebaseApp.getInstance() != null) {
                this.params.putString("apiKey", FirebaseApp.getInstance().getOptions().getApiKey());
            }
            this.parameters = new Bundle();
            // The nested bundle is kept in its own field too.
            this.params.putBundle("parameters", this.parameters);
        }

    }
}
