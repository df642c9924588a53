/*
 * A text view that always reports itself focused through isFocused, so marquee scrolling of its
 * text runs even while another view holds focus. Real focus changes still go through the default
 * handling.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeText extends AppCompatTextView {
    public MarqueeText(Context context) {
        super(context);
    }

    /**
     * Only forwards to the parent, so focus changes keep their default behaviour while isFocused
     * stays overridden.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns true regardless of real focus. This is what keeps a marquee running.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
