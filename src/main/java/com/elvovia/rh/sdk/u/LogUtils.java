package com.elvovia.rh.sdk.u;

import android.util.Log;

import com.elvovia.rh.sdk.BuildConfig;

/** The pay layer's log, written only when BuildConfig.LOG_IS_OPEN is set. */
public class LogUtils {
    private static final String TAG = "ElvoVia";
    private static LogUtils instance;

    public static LogUtils getInstance() {
        if (instance == null) {
            instance = new LogUtils();
        }
        return instance;
    }

    /** Logs at an android.util.Log priority (3 debug, 4 info). */
    public void setTestString(int priority, String msg) {
        if (BuildConfig.LOG_IS_OPEN) {
            Log.println(priority, TAG, msg);
        }
    }

    public void d(String msg) {
        setTestString(Log.DEBUG, msg);
    }

    public void e(String msg) {
        setTestString(Log.ERROR, msg);
    }
}
