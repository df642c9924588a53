/*
 * A text view that acts as the target of survey key events from KeyFuncManager, which holds one
 * receiver at a time. The static sRegisteredView records which view registered last, so a view
 * that becomes hidden clears the registration only if no newer view has taken it. When the event
 * arrives, the view clicks itself unless a survey is already running.
 */
package com.peldeno.ui.activity.custom.widget;

import android.content.Context;
import android.graphics.Rect;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.peldeno.ui.activity.custom.setting.keyFunc.KeyFuncManager;
import com.peldeno.ui.activity.custom.setting.keyFunc.SurveyFunc;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

public class SurveyView extends AppCompatTextView implements SurveyFunc.SurveyEvent {
    /**
     * Shared by all instances; it holds the view most recently made visible.
     */
    private static SurveyView sRegisteredView;

    public SurveyView(Context context) {
        super(context);
    }

    public SurveyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SurveyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only the visible view receives survey key events. Hiding it clears the single
        // registration slot while this view is still the registered one.
        if(visibility == View.VISIBLE) {
            sRegisteredView = this;
            KeyFuncManager.getInstance(getContext().getApplicationContext()).registerSurveyEvent(this);
        }
        else if(sRegisteredView == this) {
            sRegisteredView = null;
            KeyFuncManager.getInstance(getContext().getApplicationContext()).registerSurveyEvent(null);
        }
    }

    @Override
    public void onPerformSurvey() {
        // Skips the click while isSurvying returns true, so key presses do nothing until that
        // changes.
        if(!SurveyDataRefreshManager.getInstance(getContext().getApplicationContext()).isSurvying()) {
            performClick();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

    }

    @Override
    public boolean isFocused() {
        // Always reports focus, whatever the real focus state, so any code that checks isFocused
        // treats this view as focused.
        return true;
    }
}
