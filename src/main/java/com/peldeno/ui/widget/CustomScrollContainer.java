/*
 * A LinearLayout that keeps every touch gesture for itself instead of letting its children receive
 * it.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomScrollContainer extends LinearLayout {
    public CustomScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollContainer(Context context) {
        super(context);
    }

    /**
     * Returning true from ACTION_DOWN onward sends each gesture to this layout's own onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
