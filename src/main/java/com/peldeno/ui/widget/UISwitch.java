package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garnovex.ui.widget.BaseUISwitch;

/**
 * The sliding on/off switch of the app's screens; it is the library's BaseUISwitch, so
 * UISwitch.OnChangedListener is BaseUISwitch.OnChangedListener.
 */
public class UISwitch extends BaseUISwitch {
    public UISwitch(Context context) {
        super(context);
    }

    public UISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UISwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
