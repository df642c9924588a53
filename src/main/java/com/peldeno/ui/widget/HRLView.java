/*
 * A text view that, each time it is attached to a window, shows the HRWithColon string when
 * ControlGlobalConstant.p.HorizontalAngleStatue is 0, and HLWithColon for any other value. The
 * flag is read only on attach, so a change while the view is showing takes effect only after it is
 * detached and attached again.
 */
package com.peldeno.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldeno.custombasicui.R;
import com.peldeno.utils.ControlGlobalConstant;

public class HRLView extends AppCompatTextView {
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
        if(ControlGlobalConstant.p.HorizontalAngleStatue==0)
           setText(getContext().getString(R.string.HRWithColon));
        else
          setText(getContext().getString(R.string.HLWithColon));
    }
}
