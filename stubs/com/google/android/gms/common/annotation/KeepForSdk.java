// Stand-in for the Play services annotation (not served here).
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
