/*
 * A retained fragment that runs a repeating background tick and reports each tick to a listener on
 * the main thread. runTask starts a LoopAsynTaskUpdate on a new three-thread executor with a
 * period in milliseconds, or, if one is already running, only swaps its listener. The loop sleeps
 * until each tick's scheduled time and then publishes progress, which calls
 * asynTaskUpdateCallBack(true). The running flag and the current-task field are shared between the
 * caller's thread and the loop; stopTask clears both, and the loop ends once either no longer
 * holds for itself.
 */
package com.garnovex.task;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CusomAsyncTaskFragment extends Fragment {

    public interface onAsynTaskUpdateListener
    {
        void asynTaskUpdateCallBack(Boolean status);
    }
    /**
     * Volatile because the loop thread reads it while other threads write it; the loop also clears
     * it itself when it finishes as the current task.
     */
    private volatile boolean mAsynBackSmoothRunning = false;
    /**
     * Identity marker: the loop compares this field with itself, so a task that has been replaced
     * or cleared stops at its next check.
     */
    private volatile LoopAsynTaskUpdate mLoopAsynTaskUpdate;

    public boolean getTaskStatus()
    {
        return mAsynBackSmoothRunning;
    }

    public class LoopAsynTaskUpdate extends AsyncTask<Long, Long, Boolean> {

        private long mStartMillTime = 0;
        private WeakReference<onAsynTaskUpdateListener> mOnListener;

        public void setAsynTaskUpdateListener(onAsynTaskUpdateListener listener)
        {
            mOnListener = null;
            // Held weakly, so the task does not keep the listener alive; if the listener is
            // collected, ticks continue but nothing is published. This must be set before the task
            // executes, since doInBackground dereferences mOnListener without a null check.
            mOnListener = new WeakReference<>(listener);
        }

        @Override
        protected Boolean doInBackground(Long... args) {

            long t = 0;
            synchronized (CusomAsyncTaskFragment.this) {
                while (mAsynBackSmoothRunning && mLoopAsynTaskUpdate == this) {
                    // The start time is taken on the first pass, where t is 0, so there is no
                    // sleep and the first publish (with t = 1) happens at once.
                    if (mStartMillTime == 0) {
                        mStartMillTime = SystemClock.elapsedRealtime();
                    }
                    final long nextSoundMillTime = mStartMillTime + t * args[0];
                    final long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (elapsedRealtime < nextSoundMillTime) {
                        try {
                            Thread.sleep(t * args[0] - (elapsedRealtime - mStartMillTime));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    t++;
                    // t still advances while no listener is present, so the schedule stays on time
                    // when a new listener is attached.
                    if (mOnListener.get() == null) { continue; }
                    Long[] results = new Long[1];
                    results[0] = t;
                    publishProgress(results);
                }
                // Only the current task clears the flag, so an old loop that was superseded cannot
                // switch off a newer task's flag.
                if (mLoopAsynTaskUpdate == this) {
                    mAsynBackSmoothRunning = false;
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute (Boolean result)
        {
            if (mOnListener.get() == null)
            {
                return;
            }
        }

        @Override
        protected void onProgressUpdate(Long... values) {
            if (mOnListener.get() == null)
            {
                return;
            }
            // The tick count in values is ignored; the listener always receives true.
            mOnListener.get().asynTaskUpdateCallBack(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        // stopTask does not interrupt the loop; the loop notices at its next condition check,
        // after any sleep in progress.
        stopTask();
        super.onDestroy();
    }

    public void runTask(onAsynTaskUpdateListener listener, Long loopTime)
    {
        // A task whose loop has already ended is dropped, so the else branch below starts a fresh
        // one.
        if (mLoopAsynTaskUpdate != null && !mAsynBackSmoothRunning)
        {
            mLoopAsynTaskUpdate = null;
        }

        if (mLoopAsynTaskUpdate != null && mAsynBackSmoothRunning)
        {
            // An already-running task keeps its original period; loopTime is ignored in this case.
            mLoopAsynTaskUpdate.setAsynTaskUpdateListener(listener);
        }
        else
        {
            mLoopAsynTaskUpdate = new LoopAsynTaskUpdate();
            mLoopAsynTaskUpdate.setAsynTaskUpdateListener(listener);
            mAsynBackSmoothRunning = true;
            ExecutorService executorService = Executors. newFixedThreadPool(3);
            mLoopAsynTaskUpdate.executeOnExecutor(executorService, loopTime);
            // shutdown only stops new submissions; the loop already submitted keeps running, and
            // the executor's threads end after it returns.
            executorService.shutdown();
        }
    }

    public void stopTask()
    {
        mAsynBackSmoothRunning = false;
        mLoopAsynTaskUpdate = null;
    }

    public void updateListener(onAsynTaskUpdateListener listener)
    {
        if (mLoopAsynTaskUpdate != null)
        {
            mLoopAsynTaskUpdate.setAsynTaskUpdateListener(listener);
        }
    }
}
