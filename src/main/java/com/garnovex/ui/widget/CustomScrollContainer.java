/*
 * A LinearLayout that intercepts every touch event, so its children never receive touches and
 * whole gestures go to the container's own onTouchEvent.
 */
package com.garnovex.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomScrollContainer extends LinearLayout {
    public CustomScrollContainer(Context context) {
        super(context);
    }

    public CustomScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
