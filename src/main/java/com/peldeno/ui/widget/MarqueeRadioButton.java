/*
 * A radio button that always reports itself focused, so marquee ellipsizing, where set, keeps
 * scrolling without the view holding real focus.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class MarqueeRadioButton extends AppCompatRadioButton {
    public MarqueeRadioButton(Context context) {
        super(context);
    }

    public MarqueeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true whatever the actual focus state is.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
