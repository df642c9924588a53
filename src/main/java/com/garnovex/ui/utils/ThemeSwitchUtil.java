package com.garnovex.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;

/**
 * Theme helpers of the library screens.
 */
public class ThemeSwitchUtil {

    /**
     * Theme 0 is the base theme, the one the manifest gives the activity, so it is left in place.
     * The library has no other theme; any other index is ignored as well.
     */
    public static void setBaseTheme(Activity activity, int themeIndex) {
        if (activity == null || themeIndex == 0) {
            return;
        }
    }

    /**
     * The value of a theme attribute of the context's theme, references resolved; null when the
     * theme does not set it.
     */
    public static TypedValue getAttrTypedValue(Context context, int attr) {
        if (context == null) {
            return null;
        }
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value;
        }
        return null;
    }
}
