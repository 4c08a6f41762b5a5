/*
 * Sends messages to Android's Log at five levels, all under the one tag "bytesdk", so a single
 * logcat filter catches every line the SDK writes.
 */
package com.lannorio.bytesdk.api.utils;

import android.util.Log;

public class ByteLog {
    public static final String TAG = "bytesdk";

    public static void e(String text) {
        Log.e(TAG, text);
    }

    public static void w(String text) {
        Log.w(TAG, text);
    }

    public static void i(String text) {
        Log.i(TAG, text);
    }

    public static void d(String text) {
        Log.d(TAG, text);
    }

    public static void v(String text) {
        Log.v(TAG, text);
    }
}
