// Stand-in for androidx MultiDex (not served here): the runtime loads every dex file itself.
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
