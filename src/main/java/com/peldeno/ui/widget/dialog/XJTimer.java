/*
 * Runs a repeating timer on a single-thread scheduled executor that calls onTick once per
 * interval, in milliseconds, and adds interval to elapsedTime after each tick. With a positive
 * duration, the tick that brings elapsedTime up to duration stops the timer and calls onFinish.
 * pause cancels the scheduled task but keeps elapsedTime, and start or resume schedules again from
 * there. cancel also zeroes elapsedTime and shuts the executor down, and the next start creates a
 * new executor. The listener is held weakly, and its callbacks run on the executor thread.
 */
package com.peldeno.ui.widget.dialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 支持完整定时器功能：<br>
 * 启动，终止，继续，倒计时，运行时间
 * 间隔定时为毫秒
 */
public class XJTimer {

    public interface OnXJTimerListener {
        /**
         * 在倒计时完成时被调用
         */
        public abstract void onFinish();

        /**
         * 按间隔触发
         */
        public abstract void onTick();
    }
    public static final int DURATION_INFINITY = -1;

    public XJTimer() {
        // Defaults to a 1000 ms interval with no duration limit.
        this(1000, DURATION_INFINITY);
    }
    
    public XJTimer(long interval, long duration) {
        this.interval = interval;
        this.duration = duration;
        this.elapsedTime = 0;
    }

    /**
     * 终止定时器，运行时间重置为0
     */
    public void cancel() {
        // Stops the ticks first; if the timer never started, pause returns at once and only the
        // reset and shutdown happen.
        pause();
        synchronized (this) {
            elapsedTime = 0;
        }
        // After shutdown, start sees isShutdown and creates a new executor.
        execService.shutdown();
    }

    /**
     * 返回定时器已运行的时间（毫秒）
     * @return
     */
    public long getElapsedTime(){
        return elapsedTime;
    }

    /**
     * 返回定时器剩余运行时间（毫秒）
     * @return 当定时时长为无限制时返回-1
     */
    public long getRemainingTime(){
        if (duration < 0)
            return DURATION_INFINITY;
        // For example, a duration of 5000 with 3000 elapsed returns 2000.
        return duration - elapsedTime;
    }

    public boolean isRunning(){
        return isRunning;
    }
    /**
     * 暂停定时器<br>
     * 储存运行时间，定时监听器不被取消
     */
    public void pause() {
        if (!isRunning)
            return;
        // cancel(false) lets a tick already in progress finish; that tick sees isRunning false
        // under the lock and adds no time.
        future.cancel(false);
        isRunning = false;
    }

    public void resume() {
        start();
    }

    /**
     * 设置定时监听器
     * @param listener
     */
    public void setTimerListener(OnXJTimerListener listener) {
        // The old weak reference is cleared before being replaced.
        if (mOnListenerReference != null)
            mOnListenerReference.clear();
        mOnListenerReference = new WeakReference<XJTimer.OnXJTimerListener>(listener);
    }

    /**
     * 设置定时参数<br>
     * 同时运行时间重置为0
     * 定时器启动时不可设置此参数
     * @param interval 定时间隔，为毫秒
     * @param duration 定时总时长，为毫秒, 当为{@link XJTimer#DURATION_INFINITY}时定时总时长无限制
     */
    public void setTimerParam(long interval, long duration) {
        // Calls are ignored while running, so the parameters change only when the timer is stopped
        // or paused.
        if (isRunning())
            return;
        this.interval = interval;
        this.duration = duration;
        this.elapsedTime = 0;
    }

    /**
     * 在定时器暂停时，继续定时器
     * 定时器时长，时间间隔等参数将被保存
     */
    public void start() {
        if (isRunning)
            return;
        isRunning = true;
        // After cancel the executor is shut down, so a new one is made here.
        if (execService.isShutdown())
            execService = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes one interval after start, and each later tick waits one interval
        // after the previous tick ends.
        future = execService.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {

                // With no listener, or one that has been garbage-collected, the tick returns
                // before adding time, so elapsedTime stops advancing.
                if (mOnListenerReference == null)
                    return;
                OnXJTimerListener onXJTimerListener = mOnListenerReference.get();
                if (onXJTimerListener == null)
                    return;

                onXJTimerListener.onTick();
                synchronized (XJTimer.this) {
                    if (!isRunning)
                        return;
                    // For example, with interval 1000 and duration 3000, the third tick raises
                    // elapsedTime to 3000 and triggers onFinish.
                    elapsedTime += interval;
                }
                // A duration of 0 never reaches onFinish. After finishing, isRunning is false, so
                // start() can schedule again.
                if (duration > 0 && elapsedTime >= duration){
                    future.cancel(false);
                    isRunning = false;
                    onXJTimerListener.onFinish();
                }
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }


    /**
     * 定时间隔 (毫秒)
     */
    private long interval;

    /**
     * 定时时长
     */
    private long duration;

    /**
     * isRunning is volatile because the executor thread and the calling thread both read and write
     * it.
     */
    private volatile boolean isRunning = false;

    /**
     * 已运行时间
     */
    private volatile long elapsedTime;

    private ScheduledExecutorService execService = Executors.newSingleThreadScheduledExecutor();
    private Future<?> future = null;
    /**
     * 弱引用持有的定时监听器
     */
    private WeakReference<OnXJTimerListener> mOnListenerReference;




}
