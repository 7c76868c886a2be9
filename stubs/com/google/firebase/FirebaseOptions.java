// Stand-in for the Firebase options (not served here): the API key that the app was set up with.
package com.google.firebase;

public final class FirebaseOptions {
    private final String apiKey;

    public FirebaseOptions(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
