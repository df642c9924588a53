/*
 * LinearLayout that, when the stored coordinate order is not 0, swaps its first two children on
 * first attach.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnovex.basiccommon.ProgramConfigWrapper;

public class ChangeNEStatusLayout extends LinearLayout {

    /**
     * Read once when the view is built, through getContext(); the order is not re-read afterwards.
     */
    private final boolean isNEZ = ProgramConfigWrapper.GetInstance(getContext()).getCoordinateOrder()==0;
    private boolean hasChange = false;
    public ChangeNEStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // hasChange stops a later reattach from swapping the children back.
        if(hasChange){
            return;
        }
        View firstView = getChildAt(0);
        View secondView = getChildAt(1);
        if(!isNEZ){
            hasChange = true;
            // Only the two children read above are added back after removeAllViews, in swapped
            // order.
            removeAllViews();
            addView(secondView);
            addView(firstView);
        }
    }

}
