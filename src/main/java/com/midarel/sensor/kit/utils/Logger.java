package com.midarel.sensor.kit.utils;

import android.util.Log;

public class Logger {
    /**
     * Debug output of the SDK, off unless enabled.
     */
    public static boolean DEBUG = false;

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }
}
