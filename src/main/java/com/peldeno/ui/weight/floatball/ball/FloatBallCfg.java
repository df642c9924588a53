package com.peldeno.ui.weight.floatball.ball;

import android.graphics.drawable.Drawable;

/**
 * Look and start place of a float ball: its size in pixels, its icon and the screen edge it
 * starts at.
 */
public class FloatBallCfg {
    public final int mSize;
    public final Drawable mIcon;
    public final Gravity mGravity;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        mSize = size;
        mIcon = icon;
        mGravity = gravity;
    }

    /**
     * Start place: left or right edge, at the top, middle or bottom of the screen.
     */
    public enum Gravity {
        LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM, RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM
    }
}
