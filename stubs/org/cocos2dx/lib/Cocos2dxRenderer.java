// Stand-in for org.cocos2dx.lib.Cocos2dxRenderer (the cocos2d-x GL renderer of the MxDraw CAD
// engine; not available here). It keeps the screen size and clears the GL surface each frame;
// input events reach no engine, so they change nothing and no text is being edited.
package org.cocos2dx.lib;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Cocos2dxRenderer implements GLSurfaceView.Renderer {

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

    public void handleActionDown(int id, float x, float y) {
    }

    public void handleActionUp(int id, float x, float y) {
    }

    public void handleActionMove(int[] ids, float[] xs, float[] ys) {
    }

    public void handleActionCancel(int[] ids, float[] xs, float[] ys) {
    }
}
