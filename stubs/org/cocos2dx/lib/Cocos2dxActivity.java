// Stand-in for org.cocos2dx.lib.Cocos2dxActivity (the cocos2d-x engine activity inside the MxDraw
// CAD engine; engine and its native library not available here). A plain Activity that reports
// default GL context attributes.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    /** Red, green, blue, alpha, depth, stencil bits and multisampling count. */
    public static int[] getGLContextAttrs() {
        return new int[]{8, 8, 8, 8, 24, 8, 0};
    }
}
