/*
 * Renders a set of map layers at the same time, one pool task per layer renderer, and shows their
 * progress in bitmaps the caller can read. render() cancels any running job and gives each layer
 * an off-screen bitmap held in an internal cache manager. It points the layer's context canvas at
 * that bitmap, then submits the draw calls. A Timer tick copies every off-screen bitmap into the
 * matching bitmap of the caller's cache manager, marks live contexts INVALIDATED and reports a
 * timeout to job listeners. A per-layer listener records finished contexts; once none is pending,
 * the job copies the bitmaps a last time and reports completion, while cancelRender() flags
 * contexts CANCELLED and waits for the draws to return.
 */
package com.garnovex.map.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ParallelRendererJob implements RendererJob {

    /**
     * Futures of the submitted draw tasks, keyed by a running index string ("1", "2", ...); an
     * empty map means nothing was submitted, which finished() and cancelRender() treat as done.
     */
    private final ConcurrentHashMap<String, Future<Void>> mRenderTasks = new ConcurrentHashMap();
    private long mStartTime;
    /**
     * Set once the job completed or was cancelled and cleared again by render(); the finish
     * listener checks and sets it under a lock, so only one layer thread reports completion.
     */
    private boolean mIsFinished;

    /**
     * Caller's cache manager whose bitmaps receive the layer images; when null, layers draw
     * straight onto their own context canvas and nothing is copied.
     */
    private RendererCacheManager mRendererCacheManager;
    /**
     * Contexts of the current job per renderer; render() replaces it with the map passed in, so
     * its keys decide which bitmaps the tick and the finish step copy.
     */
    private Map<LayerRenderer, RendererContext> mLastRendererContextMap = new ConcurrentHashMap();

    private Timer mTimer = new Timer();
    private List<RendererJobListener> mJobListenerList = new CopyOnWriteArrayList<RendererJobListener>();

    private Map<LayerRenderer, LayerRendererListener>  mLayerRendererListenerMap =
            new ConcurrentHashMap<LayerRenderer, LayerRendererListener>();
    /**
     * Per-context done flag: false when the task is prepared, true once that layer reports
     * finished.
     */
    private Map<RendererContext, Boolean> mLayerRendererFinishedMap = new ConcurrentHashMap();
    /**
     * Holds the off-screen bitmaps the draws actually paint into, one per renderer and the same
     * size as the caller's bitmap, so a layer keeps drawing while its progress is copied out.
     */
    private RendererCacheManager mInternalRenderCacheManager = new RendererCacheManager();

    // Timeout.
    private int mDelayUpdateMilliSec = 500; //ms
    private int mTimeoutMilliSec = 40;//40ms,25 Hz
    /**
     * Monitor shared by the timer tick and cancelRender(): the tick notifies it on exit, and
     * cancelRender() waits on it so clearing the maps does not overlap a running tick.
     */
    private Object mTimerLocker = new Object();

    // Task Executor Server.
    private ExecutorService mRenderService = Executors.newCachedThreadPool();

    /**
     * A new instance is attached to each renderer on every render() call; only start, cancel and
     * finish act, while update and invalidate are ignored.
     */
    class ParallelLayerRenderListener implements LayerRendererListener {

        @Override
        public void onRenderStart(RendererContext context) {
            Log.d("Garnovex.Layerrender", String.format("Layer %s render start",
                    context.layer().name()));
        }

        @Override
        public void onRenderUpdate(RendererContext context) {

        }

        @Override
        public void onRenderInvalidated(RendererContext context) {

        }

        @Override
        public void onRenderCancelled(RendererContext context) {

            Log.d("Garnovex.Layerrender", String.format("Layer %s render cancelled, " +
                    "render count: %d", context.layer().name(), context.count()));
        }

        @Override
        public void onRenderFinished(RendererContext context) {

            Log.d("Garnovex.Layerrender", String.format("Layer %s render finished, " +
                    "render count: %d", context.name(), context.count()));

            // The containsKey check keeps a context that is not part of the current job out of the
            // map.
            if (mLayerRendererFinishedMap.containsKey(context)) {
                mLayerRendererFinishedMap.put(context, true);
            }

            // Scan and flag-set share the map's lock, so two layers finishing together cannot both
            // pass and report completion twice.
            synchronized (mLayerRendererFinishedMap) {
                for (RendererContext ctx : mLayerRendererFinishedMap.keySet()) {
                    // An unfinished context blocks completion unless its state is NONE, so a
                    // context never moved to another state is not waited for.
                    if (!mLayerRendererFinishedMap.get(ctx) &&
                            ctx.state() != RendererContext.RendererState.NONE) {
                        return;
                    }
                }

                if (mIsFinished) {
                    return;
                }
                mIsFinished = true;
            }

            long endTime = System.currentTimeMillis();

            Log.d("Garnovex.RendererJob", String.format("RendererJob finished, render time: %d ms",
                    (endTime - mStartTime)));

            // Stops further ticks; the final copy below replaces what the last tick showed.
            mTimer.cancel();

            // Final copy: each caller bitmap is cleared to transparent and the layer's complete
            // off-screen bitmap is drawn over it at the origin.
            if (mRendererCacheManager != null) {
                for (LayerRenderer layerRender : mLastRendererContextMap.keySet()) {
                    Bitmap layBitmap = mRendererCacheManager.layerRendererCache(layerRender);
                    Bitmap internalBitmap = mInternalRenderCacheManager.
                            layerRendererCache(layerRender);

                    if (layBitmap != null && internalBitmap != null) {
                        layBitmap.eraseColor(0);
                        Canvas canvas = new Canvas(layBitmap);
                        canvas.drawBitmap(internalBitmap, 0, 0, null);
                    }
                }
            }

            for (RendererJob.RendererJobListener jobListener : mJobListenerList) {
                jobListener.onRendererJobFinished();
            }
        }
    }

    /**
     * Builds the periodic tick scheduled by render(); each new Timer needs a new task because a
     * TimerTask cannot be scheduled twice.
     */
    TimerTask updateTask() {

        return new TimerTask() {

            @Override
            public void run() {
                // A tick after completion or cancellation does nothing and reports no timeout.
                if (finished()) {
                    return;
                }

                synchronized (mTimerLocker) {
                    // Compose layer feature renderer maps
                    if (mRendererCacheManager != null) {
                        // Each tick shows progress: every caller bitmap is cleared and overdrawn
                        // with its layer's partly drawn off-screen bitmap.
                        for (LayerRenderer layRenderer : mLastRendererContextMap.keySet()) {
                            Bitmap layBitmap = mRendererCacheManager.layerRendererCache(layRenderer);
                            Bitmap internalBitmap = mInternalRenderCacheManager.
                                    layerRendererCache(layRenderer);

                            if (layBitmap != null && internalBitmap != null) {
                                layBitmap.eraseColor(0);
                                Canvas canvas = new Canvas(layBitmap);
                                canvas.drawBitmap(internalBitmap, 0, 0, null);
                            }
                        }
                    }

                    // Invalidate contexts that are neither cancelled nor finished. The check and
                    // the set hold the context's lock, so a cancel cannot land in between.
                    for (RendererContext rCtx : mLastRendererContextMap.values()) {
                        synchronized (rCtx) {
                            if (rCtx.state() != RendererContext.RendererState.CANCELLED &&
                                    rCtx.state() != RendererContext.RendererState.FINISHED) {
                                rCtx.setState(RendererContext.RendererState.INVALIDATED);
                            }
                        }
                    }

                    // Timeout callbacks run on the Timer thread while mTimerLocker is held.
                    for (RendererJobListener jobListener : mJobListenerList) {
                        jobListener.onRendererJobTimeout();
                    }

                    // Wakes a cancelRender() that is waiting for the tick to end.
                    mTimerLocker.notify();
                }
            }
        };
    }

    @Override
    public boolean cancelRender() {
        // Nothing is running: only the previous job's contexts are forgotten and success is
        // reported.
        if (mIsFinished || mRenderTasks.isEmpty()) {
            mLayerRendererFinishedMap.clear();
            mLastRendererContextMap.clear();
            return true;
        }

        // Stopping ticks and marking finished first makes the finish listener and any late tick
        // return early.
        mTimer.cancel();
        mIsFinished = true;

        // A draw checks for CANCELLED before each feature with geometry and returns, so the
        // futures below complete soon.
        for (RendererContext rCtx : mLastRendererContextMap.values()) {
            rCtx.setState(RendererContext.RendererState.CANCELLED);
        }

        for (RendererJobListener jobListener : mJobListenerList) {
            jobListener.onRendererJobCancelled();
        }

        // Wait to finish.
        try {
            // Blocks until each draw returns; the catches sit outside the loop, so an
            // ExecutionException or interrupt stops the wait for the remaining tasks.
            for (Future<Void> taskFuture : mRenderTasks.values()) {

                if (!taskFuture.isDone()) {
                    taskFuture.get();
                }
            }

        } catch (ExecutionException ex) {
            ex.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Waits up to twice the tick period, e.g. 80 ms with the default 40 ms, or less if a tick
        // notifies, before dropping the job's state.
        synchronized (mTimerLocker) {

            try {
                // Double timeout span.
                mTimerLocker.wait(mTimeoutMilliSec*2);

                mLayerRendererFinishedMap.clear();
                mLastRendererContextMap.clear();
                mRenderTasks.clear();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    @Override
    public boolean finished() {

        // With no submitted tasks the job counts as finished, and the flag is set to match.
        if (mRenderTasks.isEmpty()) {
            mIsFinished = true;
        }

        return mIsFinished;
    }

    @Override
    public void setLayerRendererCacheManager(RendererCacheManager cacheManager) {
        mRendererCacheManager = cacheManager;
    }

    @Override
    public RendererCacheManager layerRendererCacheManager() {
        return mRendererCacheManager;
    }

    @Override
    public void addRendererJobListener(RendererJobListener rendererJob) {
        // Null and already registered listeners are ignored.
        if (rendererJob != null) {
            if (!mJobListenerList.contains(rendererJob))
                mJobListenerList.add(rendererJob);
        }
    }

    @Override
    public void removeRendererJobListener(RendererJobListener rendererJob) {

        if (rendererJob != null) {
            if (mJobListenerList.contains(rendererJob))
                mJobListenerList.remove(rendererJob);
        }
    }

    /**
     * Starts a new job for the given renderer-to-context map; when a cache manager is set, each
     * context must already have a canvas, whose width and height fix the bitmap size, and a
     * matrix.
     */
    @Override
    public void render(Map<LayerRenderer, RendererContext> layerContextMap) {
        // An unfinished previous job is cancelled, and its draws awaited, first.
        if (!mIsFinished)  {
            cancelRender();
        }

        // Empty input completes at once: listeners hear finished without any timer or task.
        if (layerContextMap.isEmpty()) {
            mIsFinished = true;

            for (RendererJobListener jobListener : mJobListenerList) {
                jobListener.onRendererJobFinished();
            }

            return;
        }

        mLastRendererContextMap = layerContextMap;

        // Timeout schedule.(Reset!!！)
        mTimer.cancel();
        // A cancelled Timer cannot be reused, so a new one is made; e.g. with defaults the first
        // tick comes after 500 ms, then one every 40 ms.
        mTimer = new Timer();
        mTimer.schedule(updateTask(), mDelayUpdateMilliSec, mTimeoutMilliSec) ;
        // Clear
        mRenderTasks.clear();
        mLayerRendererFinishedMap.clear();

        mIsFinished = false;
        mStartTime = System.currentTimeMillis();

        // Initialize.
        for (LayerRenderer layRenderer : mLayerRendererListenerMap.keySet()) {
            LayerRendererListener listener = mLayerRendererListenerMap.get(layRenderer);
            if (layRenderer != null) {
                layRenderer.removeLayerRendererListener(listener);
            }
        }

        mLayerRendererListenerMap.clear();

        // Internal bitmaps are dropped for renderers the caller's cache manager no longer holds.
        if (mRendererCacheManager != null) {
            Set<LayerRenderer> layerRendererSet = mRendererCacheManager.layerRendererSet();
            Set<LayerRenderer> internalrendererLayerSet = mInternalRenderCacheManager.layerRendererSet();
            for (LayerRenderer layerRenderer : internalrendererLayerSet) {
                if (!layerRendererSet.contains(layerRenderer)) {
                    mInternalRenderCacheManager.removeLayerRendererCache(layerRenderer);
                }
            }
        }

        // 1~N
        int index = 0;
        Map<String, Callable<Void>> tasks = new HashMap();

        for (final LayerRenderer layerRenderer : layerContextMap.keySet()) {

            if (layerRenderer != null) {
                LayerRendererListener rendererListener = new ParallelLayerRenderListener();
                mLayerRendererListenerMap.put(layerRenderer, rendererListener);
                layerRenderer.addLayerRendererListener(rendererListener);

                if (mRendererCacheManager != null) {
                    Bitmap layerBitmap = mRendererCacheManager.layerRendererCache(layerRenderer);

                    Bitmap internallayerBitmap = mInternalRenderCacheManager.
                            layerRendererCache(layerRenderer);

                    RendererContext context = layerContextMap.get(layerRenderer);
                    final Canvas contextCanvas = context.canvas();

                    // A missing caller bitmap or a size change reallocates both bitmaps; e.g. a
                    // canvas resized from 800x600 to 1024x768 recycles the old pair and creates
                    // two new 1024x768 ARGB_8888 bitmaps.
                    if (layerBitmap == null ||
                            layerBitmap.getWidth() != contextCanvas.getWidth() ||
                            layerBitmap.getHeight() != contextCanvas.getHeight()) {

                        if (layerBitmap != null) {
                            layerBitmap.recycle();
                        }

                        if (internallayerBitmap != null) {
                            internallayerBitmap.recycle();
                        }

                        layerBitmap = Bitmap.createBitmap(contextCanvas.getWidth(),
                                contextCanvas.getHeight(), Bitmap.Config.ARGB_8888);

                        internallayerBitmap = Bitmap.createBitmap(contextCanvas.getWidth(),
                                contextCanvas.getHeight(), Bitmap.Config.ARGB_8888);

                        mRendererCacheManager.setLayerRendererCache(layerRenderer, layerBitmap);
                        mInternalRenderCacheManager.setLayerRendererCache(layerRenderer, internallayerBitmap);
                    }

                    // The off-screen bitmap starts transparent and the context is redirected to it
                    // with its matrix, so the layer draws off-screen in the same coordinates.
                    internallayerBitmap.eraseColor(0);

                    Canvas newCanvas = new Canvas(internallayerBitmap);
                    newCanvas.setMatrix(context.matrix());

                    context.setCanvas(newCanvas);
                }

                // Every context is flagged pending before any task is submitted below, so the
                // first layer to finish cannot find the map complete early.
                final RendererContext context = layerContextMap.get(layerRenderer);
                mLayerRendererFinishedMap.put(context, false);

                Callable<Void> drawTask = new Callable<Void>() {
                    @Override
                    public Void call() {

                        layerRenderer.draw(context);
                        return null;
                    }
                };

                // Keys run 1..N in iteration order; null renderers get no key and no task.
                index++;
                tasks.put(String.format("%d", index), drawTask);
            }
        }

        // Submit
        for (Map.Entry<String, Callable<Void>> entry : tasks.entrySet()){
            Future<Void> taskFuture = mRenderService.submit(entry.getValue());
            mRenderTasks.put(entry.getKey(), taskFuture);
        }
    }

    @Override
    public void setTimeout(int delayUpdateMilliSec, int timeoutMilliSec) {

        mDelayUpdateMilliSec = delayUpdateMilliSec;
        if (timeoutMilliSec > 0) {
            mTimeoutMilliSec = timeoutMilliSec;
        }
    }
}
