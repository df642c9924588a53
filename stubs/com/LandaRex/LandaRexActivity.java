// Stand-in for com.LandaRex.LandaRexActivity (base activity of the MxDraw CAD engine; engine and
// its native library not available here). The engine never starts, so drawing calls are never
// allowed (isCanCallDraw is false) and its init message never arrives.
package com.LandaRex;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LandaRexActivity extends Cocos2dxActivity {

    /** What the engine posts once it has started. */
    public static final int kInitAppMsg = 1;

    public static boolean isCanCallDraw() {
        return false;
    }
}
