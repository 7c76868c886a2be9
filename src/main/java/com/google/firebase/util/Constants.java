/*
 * Holds a shared zero-length byte array for callers needing empty data.
 */
package com.google.firebase.util;

public class Constants {
    public static final byte[] EMPTY_BYTES = new byte[0];
}
