/*
 * A Runnable that a View posts at most once at a time: a flag blocks further posts until the run
 * finishes or removeSelf cancels it.
 */
package com.peldeno.ui.weight.floatball.runner;

import android.view.View;

public abstract class OnceRunner implements Runnable {
    private boolean mScheduled;

    public boolean isRunning() {
        return mScheduled;
    }

    public void postSelf(View view) {
        this.postDelaySelf(view, 0);
    }

    public void postDelaySelf(View view, int delay) {
        if (!this.mScheduled) {
            view.postDelayed(this, (long)delay);
            this.mScheduled = true;
        }

    }

    public void removeSelf(View view) {
        this.mScheduled = false;
        view.removeCallbacks(this);
    }

    public final void run() {
        this.onRun();
        // The flag is cleared only after onRun returns, so a postSelf made from inside onRun is
        // ignored.
        this.mScheduled = false;
    }

    public abstract void onRun();
}
