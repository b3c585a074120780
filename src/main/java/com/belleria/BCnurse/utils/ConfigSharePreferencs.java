package com.belleria.BCnurse.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device configuration values read at start-up.
 */
public class ConfigSharePreferencs {
    private static ConfigSharePreferencs configSharePreferencs;

    private ConfigSharePreferencs() {
    }

    public static synchronized ConfigSharePreferencs getInstance(Context context) {
        if (configSharePreferencs == null) {
            configSharePreferencs = new ConfigSharePreferencs();
        }
        return configSharePreferencs;
    }

    /**
     * The API level of the device, e.g. 19 for Android 4.4.
     */
    public int getSYSTEMVERSION() {
        return Build.VERSION.SDK_INT;
    }
}
