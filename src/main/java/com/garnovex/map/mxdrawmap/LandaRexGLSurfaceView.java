/*
 * Android GLSurfaceView that hosts a Cocos2dxRenderer. Key presses, text edits, touches and
 * pause/resume are wrapped in Runnables and passed through queueEvent, so the renderer handles
 * them on the GL thread rather than the UI thread. setCocos2dxRenderer must be called before such
 * events arrive, because most queued Runnables use the renderer field directly. After its own
 * dispatch, onTouchEvent also hands the raw MotionEvent to registered OnMapTouchListeners on the
 * calling thread. The nested EGL chooser picks a surface configuration from a seven-entry
 * attribute array, such as the one getGLContextAttrs returns, and relaxes its request step by step
 * until a config matches.
 */
package com.garnovex.map.mxdrawmap;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.garnovex.utils.reflect.joor.Reflect;

import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class LandaRexGLSurfaceView extends GLSurfaceView {
    /**
     * Called from onTouchEvent on the UI thread with the untouched MotionEvent, after the renderer
     * work for that event has been queued.
     */
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
    /**
     * Iterated in onTouchEvent, so a listener should not register or unregister listeners from
     * inside onTouch while that loop is running.
     */
    private List<OnMapTouchListener> mMapTouchListeners;
    private static final String TAG = LandaRexGLSurfaceView.class.getName();
    private static int[] s_configAttribs;
    /**
     * Null until setCocos2dxRenderer runs; only the ACTION_DOWN Runnable and onSizeChanged check
     * it for null.
     */
    private Cocos2dxRenderer mCocos2dxRenderer;
    /**
     * When true, the next touch hides the soft keyboard and clears this flag.
     */
    private boolean mSoftKeyboardShown;
    /**
     * Set true in initView; when false, only the pointer with id 0 or index 0 is forwarded to the
     * renderer.
     */
    private boolean mMultipleTouchEnabled;

    static {
        // Fallback used when Cocos2dxActivity reports nothing. LandaRexEGLConfigChooser.chooseConfig
        // reads entries 0 to 6 by position.
        LandaRexGLSurfaceView.s_configAttribs = new int[] { 8, 8, 8, 8, 16, 0, 4 };
    }

    /**
     * Both constructors create the listener list before initView, so register/unregister work
     * right after construction.
     */
    public LandaRexGLSurfaceView(final Context context) {
        super(context);
        mMapTouchListeners = new LinkedList<OnMapTouchListener>();
        this.initView();
    }

    public LandaRexGLSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mMapTouchListeners = new LinkedList<OnMapTouchListener>();
        this.initView();
    }

    /**
     * Builds one debug line such as "event ACTION_POINTER_DOWN(pid 1)[#0(pid 0)=120,340;#1(pid
     * 1)=400,220]". The names table covers action codes 0 to 9.
     */
    private static void dumpMotionEvent(final MotionEvent event) {
        final String[] names = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
        final StringBuilder sb = new StringBuilder();
        final int action = event.getAction();
        final int actionCode = action & 0xFF;
        sb.append("event ACTION_").append(names[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
            // The bits above the low byte of the action hold the pointer index, e.g. action 0x0105
            // gives 1.
            sb.append("(pid ").append(action >> 8);
            sb.append(")");
        }
        sb.append("[");
        for (int i = 0; i < event.getPointerCount(); ++i) {
            sb.append("#").append(i);
            sb.append("(pid ").append(event.getPointerId(i));
            sb.append(")=").append((int)event.getX(i));
            sb.append(",").append((int)event.getY(i));
            if (i + 1 < event.getPointerCount()) {
                sb.append(";");
            }
        }
        sb.append("]");
        Log.d(LandaRexGLSurfaceView.TAG, sb.toString());
    }

    /**
     * Unlike the edit methods below, this reads from the renderer directly on the caller's thread
     * without queuing.
     */
    private String getContentText() {
        return this.mCocos2dxRenderer.getContentText();
    }

    /**
     * Asks Cocos2dxActivity's static getGLContextAttrs through jOOR reflection. When that returns
     * null, the shared static fallback array is returned itself rather than a copy, so a caller
     * that changes it changes later results too.
     */
    public static int[] getGLContextAttrs() {
        final int[] attributes = Reflect.onClass((Class)Cocos2dxActivity.class).call("getGLContextAttrs").get();
        return attributes == null ? s_configAttribs : attributes;
    }

    /**
     * GLSurfaceView requires the client version to be set before setRenderer, which happens later
     * in setCocos2dxRenderer. Focusable-in-touch-mode lets this view keep key focus after touches.
     */
    private void initView() {
        this.mSoftKeyboardShown = false;
        this.mMultipleTouchEnabled = true;
        this.setEGLContextClientVersion(2);
        this.setFocusableInTouchMode(true);
    }

    /**
     * Queued so that the renderer's text handling runs on the GL thread in order with other queued
     * input.
     */
    public void deleteBackward() {
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleDeleteBackward();
            }
        });
    }

    /**
     * The text is captured by the Runnable and delivered to the renderer later on the GL thread.
     */
    public void insertText(final String pText) {
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleInsertText(pText);
            }
        });
    }

    public boolean onKeyDown(final int pKeyCode, final KeyEvent pKeyEvent) {
        // Enter, menu and play/pause leave the switch, and the D-pad keys leave the labeled block.
        // Both paths queue the key to the renderer and return true, consuming the key. All other
        // codes go to super.
        handled: {
            switch (pKeyCode) {
                default: {
                    return super.onKeyDown(pKeyCode, pKeyEvent);
                }
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER: {
                    break handled;
                }
            }
        }
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleKeyDown(pKeyCode);
            }
        });
        return true;
    }

    /**
     * Same key routing as onKeyDown, but the queued renderer call is handleKeyUp.
     */
    public boolean onKeyUp(final int keyCode, final KeyEvent pKeyEvent) {
        handled: {
            switch (keyCode) {
                default: {
                    return super.onKeyUp(keyCode, pKeyEvent);
                }
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_CENTER: {
                    break handled;
                }
            }
        }
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleKeyUp(keyCode);
            }
        });
        return true;
    }

    /**
     * handleOnPause is queued before super.onPause() pauses the GL thread, and render mode drops
     * to on-demand so no frames are requested in the meantime.
     */
    public void onPause() {
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleOnPause();
            }
        });
        this.setRenderMode(RENDERMODE_WHEN_DIRTY);
        super.onPause();
    }

    /**
     * The reverse order of onPause: the GL thread resumes first, continuous rendering is restored,
     * then the renderer is told to resume.
     */
    public void onResume() {
        super.onResume();
        this.setRenderMode(RENDERMODE_CONTINUOUSLY);
        this.queueEvent(new Runnable() {
            @Override
            public void run() {
                LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleOnResume();
            }
        });
    }

    /**
     * The new size is forwarded only outside the layout editor and once a renderer exists; in
     * other cases the new size is not passed on here.
     */
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (!this.isInEditMode() && this.mCocos2dxRenderer != null) {
            this.mCocos2dxRenderer.setScreenWidthAndHeight(w, h);
        }
    }

    /**
     * Pointer ids and coordinates are copied into fresh arrays up front, because the Runnables run
     * later on the GL thread, after this MotionEvent may have been reused. Returns true for every
     * event, consuming it.
     */
    public boolean onTouchEvent(final MotionEvent pMotionEvent) {
        final int pointerNumber = pMotionEvent.getPointerCount();
        final int[] ids = new int[pointerNumber];
        final float[] xs = new float[pointerNumber];
        final float[] ys = new float[pointerNumber];
        // Assumes the view's Context is an Activity with a focused view, since the window token
        // comes from getCurrentFocus().
        if (this.mSoftKeyboardShown) {
            final InputMethodManager imm = (InputMethodManager)this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((Activity)this.getContext()).getCurrentFocus().getWindowToken(), 0);
            this.requestFocus();
            this.mSoftKeyboardShown = false;
        }
        for (int i = 0; i < pointerNumber; ++i) {
            ids[i] = pMotionEvent.getPointerId(i);
            xs[i] = pMotionEvent.getX(i);
            ys[i] = pMotionEvent.getY(i);
        }
        // Other action codes queue nothing but still reach the listeners.
        switch (pMotionEvent.getAction() & MotionEvent.ACTION_MASK) {
            default: {
                break;
            }
            // At ACTION_DOWN, index 0 is the only pointer of the new gesture.
            case MotionEvent.ACTION_DOWN: {
                final int idDown = pMotionEvent.getPointerId(0);
                final float xDown = xs[0];
                final float yDown = ys[0];
                this.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mCocos2dxRenderer != null) {
                            LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleActionDown(idDown, xDown, yDown);
                        }
                    }
                });
                break;
            }
            // At ACTION_UP, index 0 is the last pointer being lifted.
            case MotionEvent.ACTION_UP: {
                final int idUp = pMotionEvent.getPointerId(0);
                final float xUp = xs[0];
                final float yUp = ys[0];
                this.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleActionUp(idUp, xUp, yUp);
                    }
                });
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The pointer that changed is encoded in the action, e.g. action 0x0205 means a
                // pointer went down at index 2.
                final int indexPointerDown = pMotionEvent.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                // With multi-touch off, only a pointer landing at index 0 reaches the renderer;
                // others are dropped, but the listeners still run.
                if (this.mMultipleTouchEnabled || indexPointerDown == 0) {
                    final int idPointerDown = pMotionEvent.getPointerId(indexPointerDown);
                    final float xPointerDown = pMotionEvent.getX(indexPointerDown);
                    final float yPointerDown = pMotionEvent.getY(indexPointerDown);
                    this.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleActionDown(idPointerDown, xPointerDown, yPointerDown);
                        }
                    });
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int indexPointUp = pMotionEvent.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (this.mMultipleTouchEnabled || indexPointUp == 0) {
                    final int idPointerUp = pMotionEvent.getPointerId(indexPointUp);
                    final float xPointerUp = pMotionEvent.getX(indexPointUp);
                    final float yPointerUp = pMotionEvent.getY(indexPointUp);
                    this.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleActionUp(idPointerUp, xPointerUp, yPointerUp);
                        }
                    });
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // With multi-touch off, only the pointer whose id is 0 is sent as a one-element
                // move. Both returns here exit before the listener loop, so listeners do not see
                // MOVE events in this mode.
                if (!this.mMultipleTouchEnabled) {
                    for (int i = 0; i < pointerNumber; ++i) {
                        if (ids[i] == 0) {
                            final int[] idsMove = { 0 };
                            final float[] xsMove = { xs[i] };
                            final float[] ysMove = { ys[i] };
                            this.queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleActionMove(idsMove, xsMove, ysMove);
                                }
                            });
                            return true;
                        }
                    }
                    return true;
                }
                // These arrays are allocated per event and not touched again here, so the renderer
                // can read them on the GL thread as they are.
                this.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleActionMove(ids, xs, ys);
                    }
                });
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Mirrors the single-touch MOVE filter, but the inner break only leaves the for
                // loop and the outer break leaves the switch, so listeners still receive CANCEL.
                if (!this.mMultipleTouchEnabled) {
                    for (int i = 0; i < pointerNumber; ++i) {
                        if (ids[i] == 0) {
                            final int[] idsCancel = { 0 };
                            final float[] xsCancel = { xs[i] };
                            final float[] ysCancel = { ys[i] };
                            this.queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleActionCancel(idsCancel, xsCancel, ysCancel);
                                }
                            });
                            break;
                        }
                    }
                    break;
                }
                this.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        LandaRexGLSurfaceView.this.mCocos2dxRenderer.handleActionCancel(ids, xs, ys);
                    }
                });
                break;
            }
        }

        // 自定义点击事件
        for(OnMapTouchListener onMapTouchListener : mMapTouchListeners) {
            // Listeners get the same MotionEvent for every action, including ones the switch
            // ignores, except MOVE when multi-touch is off.
            onMapTouchListener.onTouch(pMotionEvent);
        }

        return true;
    }

    /**
     * Ignores null and any listener already present (compared with equals), so each listener is
     * notified at most once per event.
     */
    public void registerOnMapTouchListener(OnMapTouchListener listener) {
        if(listener!=null&&!mMapTouchListeners.contains(listener)) {
            mMapTouchListeners.add(listener);
        }
    }

    /**
     * Stores the renderer for the queued Runnables and installs it on the GL thread. GLSurfaceView
     * accepts setRenderer only once per view, so a second call throws IllegalStateException.
     */
    public void setCocos2dxRenderer(Cocos2dxRenderer mCocos2dxRenderer) {
        this.mCocos2dxRenderer = mCocos2dxRenderer;
        setRenderer(mCocos2dxRenderer);
    }

    /**
     * Removing a listener that was never registered has no effect.
     */
    public void unRegisterOnMapTouchListener(OnMapTouchListener listener) {
        if(listener!=null) {
            mMapTouchListeners.remove(listener);
        }
    }

    /**
     * Expects an array of at least seven ints in the order red, green, blue, alpha, depth, stencil
     * and sample count, the same layout as the fallback array above.
     */
    public static class LandaRexEGLConfigChooser implements EGLConfigChooser {
        /**
         * 4 is the EGL value for an OpenGL ES 2 renderable config; only that bit appears in the
         * requests below.
         */
        private final int EGL_OPENGL_ES2_BIT;
        private final int EGL_OPENGL_ES3_BIT;
        private int[] mConfigAttributes;

        public LandaRexEGLConfigChooser(final int[] configAttributes) {
            this.EGL_OPENGL_ES2_BIT = 4;
            this.EGL_OPENGL_ES3_BIT = 64;
            this.mConfigAttributes = configAttributes;
        }

        /**
         * Requests at most one matching config and returns null when the call fails or finds none.
         */
        private EGLConfig doChooseConfig(final EGL10 egl, final EGLDisplay display, final int[] attributes) {
            final int[] numConfig = new int[1];
            final EGLConfig[] configs = new EGLConfig[1];
            return (egl.eglChooseConfig(display, attributes, configs, 1, numConfig) && numConfig[0] > 0) ? configs[0] : null;
        }

        /**
         * Tries four requests from strict to loose and returns the first match. With
         * {8,8,8,8,16,0,4}, the first asks for RGBA 8888, depth 16, no stencil and 4x
         * multisampling. The second caps depth at 16 only when it is 24 or more, so here it
         * repeats the first. The third drops multisampling, and the last asks only for ES 2
         * support. If every request fails, the method logs and returns null.
         */
        @Override
        public EGLConfig chooseConfig(final EGL10 egl, final EGLDisplay display) {
            final int[][] configsAttributes = { { EGL10.EGL_RED_SIZE, this.mConfigAttributes[0], EGL10.EGL_GREEN_SIZE, this.mConfigAttributes[1], EGL10.EGL_BLUE_SIZE, this.mConfigAttributes[2], EGL10.EGL_ALPHA_SIZE, this.mConfigAttributes[3], EGL10.EGL_DEPTH_SIZE, this.mConfigAttributes[4], EGL10.EGL_STENCIL_SIZE, this.mConfigAttributes[5], EGL10.EGL_SAMPLE_BUFFERS, (this.mConfigAttributes[6] > 0) ? 1 : 0, EGL10.EGL_SAMPLES, this.mConfigAttributes[6], EGL10.EGL_RENDERABLE_TYPE, this.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE }, { EGL10.EGL_RED_SIZE, this.mConfigAttributes[0], EGL10.EGL_GREEN_SIZE, this.mConfigAttributes[1], EGL10.EGL_BLUE_SIZE, this.mConfigAttributes[2], EGL10.EGL_ALPHA_SIZE, this.mConfigAttributes[3], EGL10.EGL_DEPTH_SIZE, (this.mConfigAttributes[4] < 24) ? this.mConfigAttributes[4] : 16, EGL10.EGL_STENCIL_SIZE, this.mConfigAttributes[5], EGL10.EGL_SAMPLE_BUFFERS, (this.mConfigAttributes[6] > 0) ? 1 : 0, EGL10.EGL_SAMPLES, this.mConfigAttributes[6], EGL10.EGL_RENDERABLE_TYPE, this.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE }, { EGL10.EGL_RED_SIZE, this.mConfigAttributes[0], EGL10.EGL_GREEN_SIZE, this.mConfigAttributes[1], EGL10.EGL_BLUE_SIZE, this.mConfigAttributes[2], EGL10.EGL_ALPHA_SIZE, this.mConfigAttributes[3], EGL10.EGL_DEPTH_SIZE, (this.mConfigAttributes[4] < 24) ? this.mConfigAttributes[4] : 16, EGL10.EGL_STENCIL_SIZE, this.mConfigAttributes[5], EGL10.EGL_SAMPLE_BUFFERS, 0, EGL10.EGL_SAMPLES, 0, EGL10.EGL_RENDERABLE_TYPE, this.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE }, { EGL10.EGL_RENDERABLE_TYPE, this.EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE } };
            for (int i = 0; i < configsAttributes.length; ++i) {
                final EGLConfig config = this.doChooseConfig(egl, display, configsAttributes[i]);
                if (config != null) {
                    return config;
                }
            }
            Log.e("device_policy", "Can not select an EGLConfig for rendering.");
            return null;
        }
    }
}
