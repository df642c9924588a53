/*
 * Runs OpenGL ES 2 drawing for a TextureView on one background thread, fed by a bounded queue of
 * events. Surface callbacks, layout changes and the public render, start, stop and release calls
 * only enqueue events. The worker thread owns all EGL state and calls the IRenderer:
 * onSurfaceCreated first, then onSurfaceChanged, then onDrawFrame and onDrawFrameFinished for each
 * frame. In window mode each frame is swapped onto the view. In off-screen mode each frame is read
 * back from a pbuffer into a vertically flipped Bitmap, which drawFrameToCanvas warps onto a
 * Canvas; the Bitmap and last request are shared under bitmapLocker.
 */
package com.garnovex.map.render.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES30;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.View;

import com.garnovex.map.view.Transform;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;

public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener, View.OnLayoutChangeListener {

    private static final String TAG = "GLTextureView";
    /**
     * Holds at most 100 events; offer returns false and the event is lost when it is full. The
     * worker itself re-offers events that arrive before the surface or renderer is ready.
     */
    private ArrayBlockingQueue<Event> eventQueue;

    /**
     * Gates frame drawing together with isSurfaceCreated and renderer; set by START/STOP_RENDER
     * and by surface creation and destruction on the worker.
     */
    private boolean rendering; // 是否开始渲染
    /**
     * Set by release() on the caller's thread and by the RELEASE event; the worker loop exits once
     * it reads true.
     */
    private boolean isRelease;//是否释放
    private boolean isSurfaceCreated;

    private EGLConfig eglConfig = null;
    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    private IRenderer renderer;
    /**
     * Written by UI-thread callbacks and read by the worker when it builds surfaces, sets the
     * viewport and reads pixels.
     */
    private int width;
    private int height;
    /**
     * Off-screen readback buffers: rawBuffer receives glReadPixels output with rows bottom-up,
     * flipBuffer holds the same rows top-down, and rowBuffer carries one row (width * 4 bytes)
     * between them.
     */
    private ByteBuffer rawBuffer;
    private ByteBuffer flipBuffer;
    private Bitmap bitmap;
    byte[] rowBuffer;
    /**
     * The newest off-screen frame with its bitmap; the worker publishes it under bitmapLocker.
     */
    private GLRendererRequest lastRendererRequest;
    private Object bitmapLocker = new Object();
    /**
     * With isContinuous false, the worker keeps queuing frames while idle until renderDurationTime
     * ms have passed since this time.
     */
    private long lastRequestRendererTime = 0;
    private boolean isContinuous = false;//不是连续渲染
    private boolean isOffScreen = false;
    private int renderDurationTime = 1000;

    /**
     * A message for the worker thread; param carries the SurfaceTexture for SURFACE_CREATE, a
     * Runnable for RUNNABLE, or an optional GLRendererRequest for REQ_RENDER.
     */
    private static class Event {
        static final int START_RENDER = 1;
        static final int SURFACE_CREATE = 2;
        static final int SURFACE_DESTROY = 3;
        static final int SURFACE_SIZE_CHANGED = 4;
        static final int REQ_RENDER = 5;
        static final int STOP_RENDER = 6;
        static final int RUNNABLE = 7;
        static final int RELEASE = 8;
        final int event;
        Object param;

        Event(int event) {
            this.event = event;
        }
    }

    /**
     * Every method is called on the render thread. onDrawFrame gets the request carried by the
     * REQ_RENDER event, which is null for automatic or plain requestRender frames. The request it
     * returns goes to onDrawFrameFinished and, off-screen, is stored with the bitmap.
     */
    public interface IRenderer {
        void onSurfaceCreated(EGLConfig config);
        void onSurfaceChanged(int width, int height);
        GLRendererRequest onDrawFrame(GLRendererRequest rendererRequest);
        void onDrawFrameFinished(GLRendererRequest rendererRequest);
    }

    /**
     * isOffScreen selects pbuffer surfaces and pixel readback; the attribute-set constructors
     * always render on screen.
     */
    public GLTextureView(Context context, boolean isOffScreen) {
        super(context);
        init(context, isOffScreen);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, false);
    }

    public GLTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, false);
    }

    /**
     * Runs first on the worker thread. It takes the default display and picks the first RGBA8888,
     * ES2-renderable config whose surface type matches the mode. It then creates an ES 2 context
     * and binds it with no surface, so the renderer's GL calls have a context before any surface
     * exists. Each EGL failure throws and ends the thread.
     */
    private void createGL() {
        // 创建 Display
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

        // Initialize
        int[] majorMinor = new int[2];
        boolean initialize = EGL14.eglInitialize(eglDisplay, majorMinor, 0, majorMinor, 1);
        if (!initialize) {
            throw new RuntimeException("EGL error " + EGL14.eglGetError());
        }

        int[] configAttribs = new int[]{
                EGL14.EGL_BUFFER_SIZE, 32,
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, isOffScreen ? EGL14.EGL_PBUFFER_BIT : EGL14.EGL_WINDOW_BIT,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] numConfigs = new int[1];
        if (!EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, configs.length, numConfigs, 0)) {
            throw new RuntimeException("EGL error " + EGL14.eglGetError());
        }
        eglConfig = configs[0];

        // 创建 OpenGL ES 2.x context
        int[] contextAttribs = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("EGL error " + EGL14.eglGetError());
        }
        // Binding without a surface keeps the context current until REQ_RENDER binds the real
        // surface.
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, eglContext);
    }

    /**
     * Drops the context and the display handle; any surface must be destroyed before this, as
     * destroySurfaceGL does.
     */
    private void destroyGL() {
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglDisplay = EGL14.EGL_NO_DISPLAY;
    }

    /**
     * Called at the end of the worker loop and again from release() after the join. On the second
     * call the surface is already EGL_NO_SURFACE, so only destroyGL runs. Exceptions are printed,
     * not rethrown, so release() still finishes.
     */
    private void destroySurfaceGL() {
        try
        {
            if(eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, eglSurface);
                eglSurface = EGL14.EGL_NO_SURFACE;
            }
            destroyGL();
        }catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void init(Context context, boolean isOffScreen) {
        setSurfaceTextureListener(this);
        rendering = false;
        isRelease = false;
        this.isOffScreen = isOffScreen;
        // Events are queued from here on, but none is handled until setRenderer starts the thread.
        eventQueue = new ArrayBlockingQueue<>(100);
    }

    /**
     * The only thread that issues EGL or GL calls. It is created with the view and started once,
     * by setRenderer.
     */
    private Thread thread = new Thread() {
        @Override
        public void run() {
            createGL();
            while (!isRelease) {
                try {
                    if(isInterrupted())
                        break;

                    // Automatic redraw whenever the queue is idle. Example: with
                    // renderDurationTime 1000 and the last request 300 ms ago, spent is 300 <
                    // 1000, so another frame is queued. After 1000 ms nothing is queued and take()
                    // blocks. In continuous mode a frame is queued every time the queue is empty.
                    long spent = System.currentTimeMillis() - lastRequestRendererTime;
                    //可以渲染了、渲染器初始化好了、事件队列为空
                    if (isSurfaceCreated && rendering && renderer != null && eventQueue.isEmpty() && (isContinuous || (!isContinuous) && spent < renderDurationTime))
                        eventQueue.offer(new Event(Event.REQ_RENDER));

                    // Blocks until an event arrives; release() interrupts it, and the caught
                    // InterruptedException sends the loop back to re-check isRelease.
                    Event event = eventQueue.take();
                    switch (event.event) {
                        case Event.RUNNABLE:
                            Runnable run = (Runnable) event.param;
                            run.run();
                            break;
                        case Event.START_RENDER:
                            rendering = true;
                            break;
                        case Event.STOP_RENDER:
                            rendering = false;
                            break;
                        case Event.SURFACE_CREATE:
                            // A non-null SurfaceTexture is the normal path from
                            // onSurfaceTextureAvailable.
                            SurfaceTexture surfaceTexture = (SurfaceTexture) event.param;
                            //for render mode
                            if (surfaceTexture != null) {
                                if (renderer == null) {
                                    //还没有设置render
                                    eventQueue.offer(event);
                                    break;
                                }

                                // Guards against a second SURFACE_CREATE building a duplicate
                                // surface. In off-screen mode the pbuffer uses the width and
                                // height stored before the event was queued, and the
                                // SurfaceTexture itself is not drawn to.
                                if (!isSurfaceCreated) {
                                    //创建离屏绘图也好，onscreen也好，为渲染器的生命周期服务
                                    if (isOffScreen) {
                                        int[] surfaceAttrib = {
                                                EGL14.EGL_WIDTH, width,
                                                EGL14.EGL_HEIGHT, height,
                                                EGL14.EGL_NONE
                                        };
                                        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttrib, 0);
                                        renderer.onSurfaceCreated(eglConfig);
                                    } else {
                                        int[] surfaceAttrib = {
                                                EGL14.EGL_NONE
                                        };
                                        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surfaceTexture, surfaceAttrib, 0);
                                        renderer.onSurfaceCreated(eglConfig);
                                    }

                                    // Marks the surface ready and queues the first frame, so
                                    // drawing starts without an explicit request.
                                    rendering = true;
                                    isSurfaceCreated = true;

                                    //请求渲染
                                    eventQueue.offer(new Event(Event.REQ_RENDER));
                                }
                            } else {
                                //for offscreen
                                if (renderer == null) {
                                    //还没有设置render
                                    eventQueue.offer(event);
                                    break;
                                }

                                // Without a SurfaceTexture, a pbuffer is created whatever
                                // isOffScreen says.
                                if (!isSurfaceCreated) {
                                    int[] surfaceAttrib = {
                                            EGL14.EGL_WIDTH, width,
                                            EGL14.EGL_HEIGHT, height,
                                            EGL14.EGL_NONE
                                    };
                                    eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttrib, 0);
                                    renderer.onSurfaceCreated(eglConfig);

                                    rendering = true;
                                    isSurfaceCreated = true;

                                    //请求渲染
                                    eventQueue.offer(new Event(Event.REQ_RENDER));
                                }
                            }
                            break;
                        // Unbinds nothing before destroying, and stops frames until a new
                        // SURFACE_CREATE arrives. The readback buffers and bitmap are dropped.
                        // lastRendererRequest may still point at the recycled bitmap, which
                        // drawFrameToCanvas screens out through isRecycled.
                        case Event.SURFACE_DESTROY:
                            if(eglSurface != null && eglSurface != EGL14.EGL_NO_SURFACE)
                            {
                                EGL14.eglDestroySurface(eglDisplay, eglSurface);
                                eglSurface = EGL14.EGL_NO_SURFACE;
                                isSurfaceCreated = false;
                                rendering = false;
                            }

                            rawBuffer = null;
                            flipBuffer = null;
                            if (bitmap != null)
                                bitmap.recycle();
                            bitmap = null;

                            break;
                        case Event.SURFACE_SIZE_CHANGED:
                            // Deferred until a surface exists and rendering is on, by moving the
                            // event to the tail of the queue. Because onSurfaceTextureAvailable
                            // queues SURFACE_CREATE first, the size is applied after creation.
                            // While stopped, the event is taken and re-queued repeatedly until
                            // START_RENDER arrives.
                            if (!rendering || renderer == null || (!isSurfaceCreated)) {
                                eventQueue.offer(event);
                                break;
                            }

                            //如果离屏，按新的宽高重建 Surface
                            if (width > 0 && height > 0) {
                                //离屏状态服务
                                lastRendererRequest = null;
                                rawBuffer = null;
                                flipBuffer = null;
                                rowBuffer = null;
                                if (bitmap != null)
                                    bitmap.recycle();
                                bitmap = null;
                                if (isOffScreen) {
                                    // The pbuffer has a fixed size, so it is unbound, destroyed
                                    // and recreated. Example: for 800x600, rawBuffer and
                                    // flipBuffer are each 1,920,000 bytes and rowBuffer is 3200.
                                    EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, eglContext);
                                    EGL14.eglDestroySurface(eglDisplay, eglSurface);
                                    int[] surfaceAttrib = {
                                            EGL14.EGL_WIDTH, width,
                                            EGL14.EGL_HEIGHT, height,
                                            EGL14.EGL_NONE
                                    };
                                    eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, surfaceAttrib, 0);
                                    rawBuffer = ByteBuffer.allocate(width * height * 4);
                                    flipBuffer = ByteBuffer.allocate(width * height * 4);
                                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    rowBuffer = new byte[width * 4];
                                }

                                // Called after the surface is rebuilt, so the renderer sizes its
                                // projection to the new surface.
                                renderer.onSurfaceChanged(width, height);//渲染器根据宽高可以求取投影矩阵，获取渲染范围等

                                eventQueue.offer(new Event(Event.REQ_RENDER));
                            }
                            break;
                        case Event.REQ_RENDER:
                            // Requests that arrive before creation, or while stopped, are dropped
                            // rather than re-queued.
                            if (!(isSurfaceCreated && rendering && renderer != null)) {
                                //没有初始化好
                                break;
                            }

                            EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
                            GLES30.glViewport(0, 0, width, height);
                            GLRendererRequest request = (GLRendererRequest) event.param;
                            GLRendererRequest newRequest = renderer.onDrawFrame(request);
                            // Waits for all GL work to finish, so the swap or glReadPixels sees
                            // the finished frame.
                            GLES30.glFinish();
                            if (!isOffScreen)
                                EGL14.eglSwapBuffers(eglDisplay, eglSurface);

                            //读出数据到Bitmap
                            if (isOffScreen && rowBuffer != null && rawBuffer != null && bitmap != null && !bitmap.isRecycled()) {
                                rawBuffer.position(0);
                                // Skips the readback when the size has changed since the buffers
                                // were allocated; onDrawFrameFinished is then not called for this
                                // frame. Example: buffers made for width 800 and width now 1024
                                // means rowBuffer.length is 3200 while width * 4 is 4096.
                                if (height * width * 4 > rawBuffer.capacity() || width * 4 != rowBuffer.length)
                                    break;//buffer不对返回

                                    GLES30.glReadPixels(0, 0, width, height, GLES30.GL_RGBA, GLES30.GL_UNSIGNED_BYTE, rawBuffer);

                                // GL rows start at the bottom, Bitmap rows at the top. Output row
                                // i comes from source row height - 1 - i; for height 600, row 0 is
                                // read at offset 599 * width * 4.
                                for (int i = 0; i < height; i++) {
                                    int isrc = (height - i - 1) * width * 4;
                                    int idst = width * i * 4;
                                    if (isrc >= rawBuffer.capacity() || idst >= flipBuffer.limit()) {
                                        break;
                                    }

                                    //原点在左下角变换到左上角
                                    rawBuffer.position((height - i - 1) * width * 4);
                                    rawBuffer.get(rowBuffer);
                                    flipBuffer.position(width * i * 4);
                                    flipBuffer.put(rowBuffer);
                                }

                                flipBuffer.position(0);
                                // Publishing under the lock keeps drawFrameToCanvas from drawing a
                                // half-copied bitmap.
                                synchronized (bitmapLocker) {
                                    bitmap.copyPixelsFromBuffer(flipBuffer);
                                    newRequest.bitmap = bitmap;
                                    lastRendererRequest = newRequest;
                                }
                            }
                            renderer.onDrawFrameFinished(newRequest);
                            break;
                        case Event.RELEASE:
                            isRelease = true;
                            break;
                    }
                }catch (InterruptedException ex)
                {
                    ex.printStackTrace();
                }
            }

            // EGL objects are torn down on the thread that made them current, and pending events
            // are discarded.
            destroySurfaceGL();
            eventQueue.clear();
        }
    };

    /**
     * Scratch objects reused on every drawFrameToCanvas call so drawing allocates nothing.
     */
    private Coordinate coordinateLt = new Coordinate(0, 0);
    private Coordinate coordinateRb = new Coordinate(0, 0);
    private Coordinate coordinateLb = new Coordinate(0, 0);
    private Coordinate coordinateRt = new Coordinate(0, 0);
    private final Point pointLb = new Point(0, 0);
    private final Point pointLt = new Point(0, 0);
    private final Point pointRt = new Point(0, 0);
    private final Point pointRb = new Point(0, 0);
    private final float[] p2pSrc = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private final float[] p2pDst = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
    private Matrix matrix = new Matrix();

    /**
     * Off-screen only. Maps the last frame's bitmap onto the screen positions of its map bounds
     * under the current transform, so a frame rendered for earlier bounds stays aligned during pan
     * or zoom until a new frame arrives. The lock is held for the whole draw so the worker cannot
     * overwrite the bitmap meanwhile.
     */
    public void drawFrameToCanvas(Transform transform, Canvas canvas)
    {
        if (isOffScreen) {
            synchronized (bitmapLocker) {
                GLRendererRequest rendererRequest = lastRendererRequest;
                if (rendererRequest != null && rendererRequest.bitmap != null && !rendererRequest.bitmap.isRecycled()) {
                    Bitmap frameBitmap = rendererRequest.bitmap;
                    Envelope envelope = rendererRequest.mapViewBounds;
                    if (envelope != null) {

                        // The envelope corners are named with map y pointing up, so the max-Y
                        // corners are the top ones.
                        coordinateLb.setX(envelope.getMinX());
                        coordinateLb.setY(envelope.getMinY());
                        coordinateLb.setZ(0);

                        coordinateRt.setX(envelope.getMaxX());
                        coordinateRt.setY(envelope.getMaxY());
                        coordinateRt.setZ(0);

                        coordinateLt.setX(envelope.getMinX());
                        coordinateLt.setY(envelope.getMaxY());
                        coordinateLt.setZ(0);

                        coordinateRb.setX(envelope.getMaxX());
                        coordinateRb.setY(envelope.getMinY());
                        coordinateRb.setZ(0);

                        Point pointGLLB = transform.toPixels(coordinateLb, pointLb);
                        Point pointGLLT = transform.toPixels(coordinateLt, pointLt);
                        Point pointGLRT = transform.toPixels(coordinateRt, pointRt);
                        Point pointGLRB = transform.toPixels(coordinateRb, pointRb);

                        //只保存以当前canvas为画布的大小

                        p2pSrc[0] = 0;
                        // Source corners run top-left, top-right, bottom-right, bottom-left over
                        // the canvas size, so the mapping lines up only when the frame was
                        // rendered at the canvas size.
                        p2pSrc[1] = 0;
                        p2pSrc[2] = canvas.getWidth();
                        p2pSrc[3] = 0;
                        p2pSrc[4] = canvas.getWidth();
                        p2pSrc[5] = canvas.getHeight();
                        p2pSrc[6] = 0;
                        p2pSrc[7] = canvas.getHeight();

                        // Destination corners follow the same order as the source. If the
                        // transform has not changed since the frame was drawn, they land on the
                        // canvas corners and the matrix is the identity.
                        p2pDst[0] = pointGLLT.x;
                        p2pDst[1] = pointGLLT.y;
                        p2pDst[2] = pointGLRT.x;
                        p2pDst[3] = pointGLRT.y;
                        p2pDst[4] = pointGLRB.x;
                        p2pDst[5] = pointGLRB.y;
                        p2pDst[6] = pointGLLB.x;
                        p2pDst[7] = pointGLLB.y;

                        matrix.reset();
                        // Four point pairs give a full perspective mapping, so rotation or skew in
                        // the transform is also followed.
                        matrix.setPolyToPoly(p2pSrc, 0, p2pDst, 0, 4);

                        canvas.drawBitmap(frameBitmap, matrix, null);
                    }
                }
            }
        }
    }

    public GLRendererRequest getLastRendererRequest() {
        return lastRendererRequest;
    }

    public boolean isContinuous() {
        return isContinuous;
    }

    public boolean isOffScreen() {
        return isOffScreen;
    }

    public void onDestroy() {
        release();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Uses the new layout width and height as the surface size.
        surfaceChanged(this.getSurfaceTexture(), 0, right - left, bottom - top);
    }

    public void onPause() {
        stopRender();
    }

    /**
     * After resuming, the texture is cleared to transparent; lockCanvas returns null when no
     * surface is available, so the clear is then skipped.
     */
    public void onResume() {
        startRender();
        Canvas canvas = this.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT);
            this.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Event event = new Event(Event.SURFACE_CREATE);
        event.param = surface;
        this.width = width;
        this.height = height;
        eventQueue.offer(event);
        surfaceChanged(this.getSurfaceTexture(), 0, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // EGL surface destruction happens later on the worker; returning true tells TextureView to
        // release the SurfaceTexture itself.
        eventQueue.offer(new Event(Event.SURFACE_DESTROY));
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceChanged(this.getSurfaceTexture(), 0, width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // In continuous mode, every frame shown on the texture requests the next one.
        if (isContinuous)
            requestRender();
    }

    public void release() {
        // Sets the flag and queues RELEASE, then interrupts to wake a blocked take(). It joins in
        // one-second steps, logging each wait, and finally tears down EGL and clears the queue on
        // the caller's thread. If the thread was never started, isAlive is false and the wait is
        // skipped.
        isRelease = true;
        eventQueue.offer(new Event(Event.RELEASE));

        //检查线程状态
        if (thread.isAlive() && (!thread.isInterrupted())) {
            thread.interrupt();
        }

        while (thread.isAlive()) {
            try {
                Log.w(TAG, "wait thread join");
                thread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        destroySurfaceGL();
        eventQueue.clear();
    }

    public void requestRender() {
        // The timestamp opens a new renderDurationTime window of automatic frames in
        // non-continuous mode.
        lastRequestRendererTime = System.currentTimeMillis();
        eventQueue.offer(new Event(Event.REQ_RENDER));
    }

    /**
     * 是否连续请求重绘
     */
    public void setContinuous(boolean continuous) {
        isContinuous = continuous;
    }

    public void setLastRendererRequest(GLRendererRequest lastRendererRequest) {
        this.lastRendererRequest = lastRendererRequest;
    }

    /**
     * In milliseconds; only used when isContinuous is false.
     */
    public void setRenderDurationTime(int renderDurationTime) {
        this.renderDurationTime = renderDurationTime;
    }

    /**
     * Only the first non-null renderer is accepted, because a Thread can be started only once;
     * later calls are ignored.
     */
    public void setRenderer(IRenderer renderer) {
        if(this.renderer == null && renderer != null)
        {
            this.renderer = renderer;
            thread.setName("SouthGLTextureView");
            thread.setDaemon(true);
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();

            startRender();
        }
    }

    public void startRender() {
        eventQueue.offer(new Event(Event.START_RENDER));
    }

    public void stopRender() {
        eventQueue.offer(new Event(Event.STOP_RENDER));
    }

    public void surfaceChanged(SurfaceTexture surface, int status, int width, int height) {
        // The size is stored immediately, but it is applied only when the worker handles the
        // queued event.
        this.width = width;
        this.height = height;
        Event event = new Event(Event.SURFACE_SIZE_CHANGED);
        event.param = surface;
        eventQueue.offer(new Event(Event.SURFACE_SIZE_CHANGED));
    }

    //可以请求渲染
    public void requestRender(GLRendererRequest rendererRequest) {
        lastRequestRendererTime = System.currentTimeMillis();
        Event event = new Event(Event.REQ_RENDER);
        event.param = rendererRequest;
        eventQueue.offer(event);
    }
}
