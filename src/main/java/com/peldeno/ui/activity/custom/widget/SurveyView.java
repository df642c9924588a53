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
        // registration slot.
        if(visibility == View.VISIBLE) {
            // The application context keeps the manager singleton from holding onto the activity.
            KeyFuncManager.getInstance(getContext().getApplicationContext()).registerSurveyEvent(this);
        }
        else {
            KeyFuncManager.getInstance(getContext().getApplicationContext()).registerSurveyEvent(null);
        }
    }

    @Override
    public void onPerformSurvey() {
        // Ignored while a survey is already running, so repeated key presses do not start
        // overlapping surveys.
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
        return true;
    }
}
