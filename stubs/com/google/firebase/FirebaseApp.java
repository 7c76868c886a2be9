// Stand-in for the Firebase app registry (not served here): getInstance() is null until the default app is made.
package com.google.firebase;

import android.content.Context;

/**
 * Keeps one default app that each initializeApp call replaces, where the library throws on a
 * second default app.
 */
public class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;
    private final FirebaseOptions options;

    public interface IdTokenListenersCountChangedListener {
        void onListenerCountChanged(int count);
    }

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.applicationContext = context.getApplicationContext();
        this.options = options;
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        defaultApp = new FirebaseApp(context, options);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
