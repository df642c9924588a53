/*
 * Retained fragment that runs a background loop and calls a listener on the UI thread at a fixed
 * interval until it is stopped or replaced. runTask starts a loop or hands the new listener to the
 * one already running. stopTask and onDestroy end it by clearing the shared running flag and the
 * current-task field. Each loop checks both fields on every pass, so a replaced task exits on its
 * own.
 */
package com.garnovex.ui.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CusomAsyncTaskFragment extends Fragment {
    /**
     * Identifies the one current task; a loop whose instance no longer matches this field leaves
     * its loop. Both fields are volatile because the background thread polls them.
     */
    private volatile LoopAsynTaskUpdate mLoopAsynTaskUpdate;
    private volatile boolean mAsynBackSmoothRunning = false;

    public interface onAsynTaskUpdateListener {
        void asynTaskUpdateCallBack(Boolean isUpdateParam);
    }

    public boolean getTaskStatus() {
        return this.mAsynBackSmoothRunning;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        stopTask();
        super.onDestroy();
    }

    public void runTask(final onAsynTaskUpdateListener listener, Long timerout) {
        // A task that has already ended is dropped so that a new one is built. A live one only
        // gets the new listener, so repeated calls never start a second loop.
        if (this.mLoopAsynTaskUpdate != null && !this.mAsynBackSmoothRunning) {
            this.mLoopAsynTaskUpdate = null;
        }
        if (this.mLoopAsynTaskUpdate != null && this.mAsynBackSmoothRunning) {
            this.mLoopAsynTaskUpdate.setAsynTaskUpdateListener(listener);
            return;
        }
        this.mLoopAsynTaskUpdate = new LoopAsynTaskUpdate();
        this.mLoopAsynTaskUpdate.setAsynTaskUpdateListener(listener);
        this.mAsynBackSmoothRunning = true;
        // shutdown right after submitting only blocks new work; the queued loop still runs to
        // completion on the pool.
        ExecutorService executorService = Executors.newFixedThreadPool(3);
        this.mLoopAsynTaskUpdate.executeOnExecutor(executorService, timerout);
        executorService.shutdown();
    }

    public void updateListener(onAsynTaskUpdateListener listener) {
        LoopAsynTaskUpdate loopAsynTaskUpdate = this.mLoopAsynTaskUpdate;
        if (loopAsynTaskUpdate != null) {
            loopAsynTaskUpdate.setAsynTaskUpdateListener(listener);
        }
    }

    /**
     * The flag is cleared first. A loop in Thread.sleep notices only when it wakes, so one more
     * callback can still arrive after this call.
     */
    public void stopTask() {
        this.mAsynBackSmoothRunning = false;
        this.mLoopAsynTaskUpdate = null;
    }

    public class LoopAsynTaskUpdate extends AsyncTask<Long, Long, Boolean> {
        private WeakReference<onAsynTaskUpdateListener> mOnListener = null;
        private long mStartMillTime = 0;

        LoopAsynTaskUpdate() {
        }

        /**
         * Only a weak reference is kept, so the caller must hold the listener elsewhere or
         * callbacks silently stop.
         */
        public void setAsynTaskUpdateListener(onAsynTaskUpdateListener listener) {
            this.mOnListener = null;
            this.mOnListener = new WeakReference<>(listener);
        }

        @Override
        protected Boolean doInBackground(Long... update) {
            long uiProcessNum = 0;
            // The lock on the fragment serializes loops. After stopTask and a new runTask, the new
            // task's loop waits here until the old one sees it was replaced and leaves.
            synchronized (CusomAsyncTaskFragment.this) {
                while (CusomAsyncTaskFragment.this.mAsynBackSmoothRunning
                        && CusomAsyncTaskFragment.this.mLoopAsynTaskUpdate == this) {
                    if (this.mStartMillTime == 0) {
                        this.mStartMillTime = SystemClock.elapsedRealtime();
                    }
                    long sleepPlusTime = SystemClock.elapsedRealtime() - this.mStartMillTime;
                    // keep a fixed cadence: sleep until the next multiple of the interval
                    if (sleepPlusTime < update[0].longValue() * uiProcessNum) {
                        try {
                            Thread.sleep((update[0].longValue() * uiProcessNum) - sleepPlusTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    uiProcessNum++;
                    // Progress is published when no listener was ever set, or while the weakly
                    // held one is still alive.
                    if (this.mOnListener == null || this.mOnListener.get() != null) {
                        publishProgress(Long.valueOf(uiProcessNum));
                    }
                }
                // The flag is cleared only if this task is still current, so a newer task's
                // running state is not overwritten.
                if (CusomAsyncTaskFragment.this.mLoopAsynTaskUpdate == this) {
                    CusomAsyncTaskFragment.this.mAsynBackSmoothRunning = false;
                }
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Long... update) {
            if (this.mOnListener != null && this.mOnListener.get() != null) {
                this.mOnListener.get().asynTaskUpdateCallBack(true);
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (this.mOnListener != null && this.mOnListener.get() == null) {
            }
        }
    }
}
