/*
 * LinearLayout that, for each touch event it dispatches, first passes the event to a bound view's
 * onTouchEvent, ignoring that view's result, then dispatches normally to its own children.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class BindViewLinearLayout  extends LinearLayout {

    private View bindView;

    public BindViewLinearLayout(Context context) {
        super(context);
    }

    public BindViewLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BindViewLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBindView(View bindView) {
        this.bindView = bindView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no bound view, dispatch is unchanged; setBindView(null) turns forwarding off.
        if(bindView != null){
            bindView.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
