/*
 * Wraps android.util.Log; String.valueOf turns a null message into the text "null" rather than
 * failing.
 */
package com.zalrotia.adcommon.util;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {
    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
