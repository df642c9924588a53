// Stand-in for org.cocos2dx.cpp.MxImagePicker (the image picker the MxDraw CAD engine calls back into; engine not
// available here). It keeps the activity it is given; the engine never asks it for anything.
package org.cocos2dx.cpp;

import android.app.Activity;

public class MxImagePicker {

    private static final MxImagePicker INSTANCE = new MxImagePicker();

    private Activity activity;

    public static MxImagePicker getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
