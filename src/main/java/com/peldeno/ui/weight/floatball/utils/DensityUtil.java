/*
 * Converts between dp or sp and pixels, rounding to the nearest integer, using the screen density
 * snapped up to one of a few fixed scales.
 */
package com.peldeno.ui.weight.floatball.utils;

import android.content.Context;

/**
 * Description :屏幌适配
 */

public class DensityUtil {


    public static int dip2px(Context context, float dpValue) {
        float scale = getScale(context);
        // Adding 0.5 before the int cast rounds half up for non-negative values, e.g. 10.6 px
        // becomes 11.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Uses density, so the dp conversions depend only on the screen density.
     */
    private static float getScale(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return DensityUtil.findScale ( density );
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = getScale(context);
        return (int) (pxValue / scale + 0.5f);
    }


    public static int px2sp(Context context, float pxValue) {
        // sp conversions snap scaledDensity, which includes the user's font scale, rather than
        // density.
        return (int) (pxValue / findScale(context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }


    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * findScale(context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    /**
     * Rounds density up to 1, 1.5, 2 or 3; values above 3 pass through unchanged. Example: 2.625
     * becomes 3, so 10 dp gives 30 px, while 3.5 stays 3.5.
     */
    private static float findScale(float density) {
        float scale = density;
        if (density <= 1) {
            scale = 1;
        } else if (density <= 1.5) {
            scale = (float) 1.5;
        } else if (density <= 2) {
            scale = 2;
        } else if (density <= 3) {
            scale = 3;
        }
        return scale;
    }

}
