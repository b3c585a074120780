package com.belleria.BCnurse.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast and screen-size helpers shared by all screens.
 */
public class DisplayUtil {

    /**
     * Shows text in a short toast. Must be called on the main thread.
     */
    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
