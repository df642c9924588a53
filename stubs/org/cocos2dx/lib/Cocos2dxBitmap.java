// Stand-in for org.cocos2dx.lib.Cocos2dxBitmap (text-to-bitmap helper of the cocos2d-x engine
// inside the MxDraw CAD engine; not available here): keeps the context it is given.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxBitmap {

    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }
}
