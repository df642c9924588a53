// Stand-in for org.cocos2dx.lib.Cocos2dxRenderer (the cocos2d-x GL renderer of the MxDraw CAD
// engine; not available here). It keeps the screen size and clears the GL surface each frame. A
// touch is reported to the program's engine entry point as the engine does (touchesEvent 0 with the
// drawing point as it begins), and a tap picks the entity under it while selection is enabled
// (selectModified); no text is being edited.
package org.cocos2dx.lib;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.LandaRex.MxFunction;
import com.garnovex.map.mxdrawmap.MxDrawmcrxEntryPoint;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {

    /** How near a tap must come to an entity to pick it, in view pixels. */
    private static final int PICK_PIXELS = 10;

    private Cocos2dxActivity activity;
    private int screenWidth;
    private int screenHeight;

    public void setCocos2dxActivity(Cocos2dxActivity activity) {
        this.activity = activity;
    }

    public void setScreenWidthAndHeight(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** No text is being edited: empty. */
    public String getContentText() {
        return "";
    }

    public void handleDeleteBackward() {
    }

    public void handleInsertText(String text) {
    }

    public void handleKeyDown(int keyCode) {
    }

    public void handleKeyUp(int keyCode) {
    }

    public void handleOnPause() {
    }

    public void handleOnResume() {
    }

    /** A touch begins (event 0) at the drawing point under it. */
    public void handleActionDown(int id, float x, float y) {
        double[] doc = MxFunction.viewToDoc(x, screenHeight - y);
        MxDrawmcrxEntryPoint.instance.touchesEvent(0, doc[0], doc[1]);
    }

    public void handleActionUp(int id, float x, float y) {
        double[] doc = MxFunction.viewToDoc(x, screenHeight - y);
        double tolerance = Math.abs(MxFunction.viewToDoc(x + PICK_PIXELS, 0)[0] - MxFunction.viewToDoc(x, 0)[0]);
        long picked = MxFunction.pick(doc[0], doc[1], tolerance);
        if (picked != 0) {
            MxDrawmcrxEntryPoint.instance.selectModified(picked);
        }
    }

    public void handleActionMove(int[] ids, float[] xs, float[] ys) {
    }

    public void handleActionCancel(int[] ids, float[] xs, float[] ys) {
    }
}
