/*
 * A LinearLayout that handles every touch itself. dispatchTouchEvent passes each event only to its
 * own onTouchEvent and reports it consumed, so child views never receive touch events.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class InterceptEventLinearLayout extends LinearLayout {
    public InterceptEventLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        onTouchEvent(event);
        return true;
    }

    public InterceptEventLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
