/*
 * Static debug and error logging through Android's Log under one fixed tag.
 */
package com.velvaro.sys.sdk.utils;

import android.util.Log;

public class SCCLogger {
    private static final String TAG = "SCC";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
