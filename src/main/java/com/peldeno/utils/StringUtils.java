/*
 * Holds one process-wide Context set by init and looks up string resources through it. init must
 * run before getString, or the lookup hits a null context.
 */
package com.peldeno.utils;

import android.content.Context;

public class StringUtils
{
    private static Context mContext;

    public static void init(Context context)
    {
        StringUtils.mContext = context;
    }

    public static Context getContext()
    {
        return mContext;
    }

    public static String getString(int resId) {
        return mContext.getString(resId);
    }

}
