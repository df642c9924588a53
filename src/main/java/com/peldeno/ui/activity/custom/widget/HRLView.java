/*
 * Text label whose text is picked each time it is attached to a window, from the global
 * horizontal-angle setting read at that moment.
 */
package com.peldeno.ui.activity.custom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.peldeno.utils.ControlGlobalConstant;

public class HRLView extends androidx.appcompat.widget.AppCompatTextView {
    public HRLView(Context context) {
        super(context);
    }

    public HRLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HRLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A setting of 0 gives "HR："; any other value gives "HL：". The text is not updated if the
        // setting changes while the view stays attached.
        if(ControlGlobalConstant.p.HorizontalAngleStatue == 0)
            setText("HR：");
        else
            setText("HL：");
    }
}
