// Stand-in for the OneSignal push SDK (a push service, not rebuilt here), under the name the app calls:
// b(context) begins the set-up, a(l) and a(boolean) set its options, a() starts it.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class aj {
    public enum l {
        Notification
    }

    public static aj b(Context context) {
        return new aj();
    }

    public aj a(l displayOption) {
        return this;
    }

    public aj a(boolean unsubscribeWhenDisabled) {
        return this;
    }

    public void a() {
        Log.i("OneSignal", "push started");
    }
}
