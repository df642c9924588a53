// Stand-in for org.cocos2dx.lib.Cocos2dxMusic (background music player of the cocos2d-x engine
// inside the MxDraw CAD engine; not available here). The CAD view plays no music.
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxMusic {

    private final Context context;

    public Cocos2dxMusic(Context context) {
        this.context = context;
    }
}
