/*
 * Android Log wrappers that print only when the public isDebug flag, false initially, is set to
 * true.
 */
package com.belleria.BCnurse.utils;

import android.util.Log;

public class LogUtil {
    public static boolean isDebug = false;
    public static void e(String TAG, String msg) {
        if (isDebug) {
            // Prefixing an empty string turns a null msg into the text null.
            Log.e(TAG, "" + msg);
        }
    }

    public static void i(String TAG, String msg) {
        if (isDebug) {
            Log.i(TAG, "" + msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (isDebug) {
            Log.w(TAG, "" + msg);
        }
    }
}
