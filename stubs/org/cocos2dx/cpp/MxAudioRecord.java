// Stand-in for org.cocos2dx.cpp.MxAudioRecord (the audio recorder the MxDraw CAD engine calls back into; engine not
// available here). It keeps the activity it is given; the engine never asks it for anything.
package org.cocos2dx.cpp;

import android.app.Activity;

public class MxAudioRecord {

    private static final MxAudioRecord INSTANCE = new MxAudioRecord();

    private Activity activity;

    public static MxAudioRecord getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
