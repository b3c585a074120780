package com.belleria.BCnurse.utils;

import android.content.Context;

/**
 * Unit conversion between dp and pixels.
 */
public class DensityUtils {

    /**
     * Converts dp to pixels for the screen density of context, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
