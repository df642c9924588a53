/*
 * Runs a repeating millisecond timer on a single-thread scheduled executor. start schedules a tick
 * every interval; each tick calls the listener's onTick and adds interval to elapsedTime. Once
 * elapsedTime reaches a positive duration, the task stops and onFinish fires. pause cancels the
 * task but keeps elapsedTime, so resume continues the count. cancel also zeroes the count and
 * shuts the executor down, and a later start builds a new executor. Callbacks run on the executor
 * thread.
 */
package com.garnovex.ui.utils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class XJTimer {
    public static final int DURATION_INFINITY = -1;


    /**
     * The listener is held weakly: once it is collected, ticks return early and elapsedTime stops
     * advancing.
     */
    private WeakReference<OnXJTimerListener> mOnListenerReference;

    // 时间间隔
    private long interval;
    // 持续时间
    private long duration;
    private volatile long elapsedTime;

    private volatile boolean isRunning = false;

    private ScheduledExecutorService execService = Executors.newSingleThreadScheduledExecutor();
    private Future<?> future = null;

    /**
     * 构造方法
     *
     * @param interval
     *            时间间隔
     * @param duration
     *            持续时间
     */
    public XJTimer(long interval, long duration) {
        this.interval = interval;
        this.duration = duration;
        this.elapsedTime = 0;
    }

    /**
     * 构造方法
     *
     */
    public XJTimer() {
        this(1000, DURATION_INFINITY);
    }

    public void cancel() {
        pause();
        synchronized (this) {
            this.elapsedTime = 0;
        }
        execService.shutdown();
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getRemainingTime() {
        // Negative durations, such as DURATION_INFINITY, report -1.
        if(duration < 0)
            return -1;
        else
            return duration - elapsedTime;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void pause() {
        if(!isRunning)
            return;

        // cancel(false) does not interrupt a tick already in progress.
        future.cancel(false);

        isRunning = false;
    }

    public void resume() {
        start();
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setTimerListener(OnXJTimerListener listener) {
        if (mOnListenerReference != null) {
            mOnListenerReference.clear();
        }
        mOnListenerReference = new WeakReference<OnXJTimerListener>(listener);
    }

    /**
     * 设置计时器参数
     *
     * @param interval
     *            时间间隔
     * @param duration
     *            持续时间
     */
    public void setTimerParam(long interval, long duration) {
        // Ignored while running, so interval and duration change only between runs; the call also
        // restarts the count at 0.
        if(isRunning())
            return;

        this.interval = interval;
        this.duration = duration;
        this.elapsedTime = 0;
    }

    public void start() {
        if(isRunning)
            return;

        isRunning = true;
        if(execService.isShutdown())
            execService = Executors.newSingleThreadScheduledExecutor();

        // scheduleWithFixedDelay waits one interval before the first tick and measures each later
        // delay from the end of the previous tick.
        future = execService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (mOnListenerReference == null)
                    return;

                OnXJTimerListener listener = mOnListenerReference.get();
                if (listener == null)
                    return;

                listener.onTick();

                synchronized (XJTimer.this) {
                    if(!isRunning)
                        return;
                    elapsedTime += interval;
                }

                // Only a positive duration ends the timer. Example: with interval 1000 and
                // duration 3000, the third tick brings elapsedTime to 3000, so onTick runs three
                // times and onFinish follows the last one.
                if(duration > 0 && elapsedTime >= duration) {
                    future.cancel(false);
                    isRunning = false;
                    listener.onFinish();
                }
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }

    public interface OnXJTimerListener{
        void onTick();
        void onFinish();
    }

}
