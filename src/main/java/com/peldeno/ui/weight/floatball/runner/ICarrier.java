/*
 * Callback host that a ScrollRunner drives: it supplies a Context, schedules frames and receives
 * movement and completion.
 */
package com.peldeno.ui.weight.floatball.runner;

import android.content.Context;

public interface ICarrier {

    Context getContext();

    boolean post(Runnable run);

    boolean removeCallbacks(Runnable run);

    void onMove(int lastX, int lastY, int currX, int currY);

    void onDone();
}
