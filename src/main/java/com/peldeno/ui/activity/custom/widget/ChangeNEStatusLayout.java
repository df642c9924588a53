/*
 * Shows its first two children in reverse order when the program's coordinate order setting is not
 * 0, which the code treats as N/E/Z. The setting is read once in the constructor. The swap happens
 * on the first attach to a window and is done at most once per instance.
 */
package com.peldeno.ui.activity.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnovex.basiccommon.ProgramConfigWrapper;

public class ChangeNEStatusLayout extends LinearLayout {
    private final boolean isNEZ;
    private boolean hasChange = false;
    public ChangeNEStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The setting is read once into a final field, so a later change to the coordinate order
        // does not affect this instance.
        isNEZ = ProgramConfigWrapper.GetInstance(getContext())
                        .getCoordinateOrder()== 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // hasChange is set only after a swap, so re-attaching the layout does not swap the
        // children back.
        if (hasChange) {
            return;
        }
        View firstView = this.getChildAt(0);
        View secondView = this.getChildAt(1);
        // Swap the first two children once when the coordinate order is not N/E/Z
        if (!isNEZ) {
            hasChange = true;
            // Both children are removed before being re-added, because a view that still has a
            // parent cannot be added to another one.
            this.removeAllViews();
            this.addView(secondView);
            this.addView(firstView);
        }
    }
}
