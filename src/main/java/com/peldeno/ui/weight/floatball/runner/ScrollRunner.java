/*
 * Animates a linear scroll with a Scroller and reports each frame to an ICarrier. start seeds the
 * scroller, records the start point and posts the runner. Each run posts itself again while the
 * scroll lasts and passes onMove both the previous and the current position, so the carrier can
 * apply the delta. When the scroller finishes, run cancels pending posts and calls onDone once.
 */
package com.peldeno.ui.weight.floatball.runner;

import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

public class ScrollRunner implements Runnable {

    private final ICarrier mCarrier;
    private final Scroller mScroller;
    private int lastX;
    private int lastY;
    /**
     * Default of 50 ms; a start call with an explicit duration replaces it for later calls that
     * omit one.
     */
    private int mDuration = 50;

    public ScrollRunner(ICarrier carrier) {
        mCarrier = carrier;
        mScroller = new Scroller(this.mCarrier.getContext(), new LinearInterpolator());
    }

    public boolean isRunning() {
        return !mScroller.isFinished();
    }

    @Override
    public void run() {
        if (mScroller.computeScrollOffset()) {
            final int currX = mScroller.getCurrX();
            final int currY = mScroller.getCurrY();
            // lastX/lastY still hold the previous frame here, so the carrier gets the step since
            // the last frame, e.g. 10 then 25 gives a move of 15.
            mCarrier.onMove(lastX, lastY, currX, currY);
            mCarrier.post(this);
            lastX = currX;
            lastY = currY;
        } else {
            mCarrier.removeCallbacks(this);
            mCarrier.onDone();
        }
    }

    public void start(int offsetX, int offsetY) {
        start(offsetX, offsetY, mDuration);
    }

    public void start(int offsetX, int offsetY, int duration) {
        start(0, 0, offsetX, offsetY, duration);
    }

    public void start(int startX, int startY, int offsetX, int offsetY) {
        start(startX, startY, offsetX, offsetY, mDuration);
    }

    public void start(int startX, int startY, int offsetX, int offsetY, int duration) {
        mDuration = duration;
        mScroller.startScroll(startX, startY, offsetX, offsetY, duration);
        // Removing any pending post first keeps a restart from running two frame loops at once.
        mCarrier.removeCallbacks(this);
        mCarrier.post(this);
        lastX = startX;
        lastY = startY;
    }


}
