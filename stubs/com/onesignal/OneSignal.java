// Stand-in for the OneSignal push SDK (a push service, not rebuilt here), under the names the app calls:
// startInit(context) begins the set-up, the builder sets its options, init() starts it.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /**
         * Only logs; the builder's options are ignored, unlike OneSignal.
         */
        public void init() {
            Log.i("OneSignal", "push started");
        }
    }
}
