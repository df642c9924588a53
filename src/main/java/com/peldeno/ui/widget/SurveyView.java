/*
 * A text view that clicks itself when a survey event arrives, as long as no survey is already
 * running. Each time its window becomes visible, it registers itself with KeyFuncManager as the
 * receiver of survey events. A static field remembers the last instance that registered, so hiding
 * an older view does not remove a newer view's registration.
 */
package com.peldeno.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.peldeno.utils.keyFunc.KeyFuncManager;
import com.peldeno.utils.keyFunc.SurveyFunc;
import com.peldeno.utils.methods.SurveyDataRefreshManager;

public class SurveyView extends AppCompatTextView implements SurveyFunc.SurveyEvent {
    /**
     * Holds the instance whose window most recently became visible. It is cleared only by that
     * same instance.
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

    /**
     * Reports itself as focused in every state, whatever its actual focus.
     */
    @Override
    public boolean isFocused () {
        return true ;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onPerformSurvey() {
        // performClick runs only while the refresh manager reports no survey in progress, so an
        // event that arrives during a survey is ignored.
        if (!SurveyDataRefreshManager.getInstance(getContext().getApplicationContext()).isSurvying()) {
            performClick();
        }
    }

    /**
     * 当前界面监听设置
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Registration follows window visibility: this view is registered when visible, and null
        // is passed for any other state while this view is still the registered one.
        if (visibility == VISIBLE) {
            sRegisteredView = this;
            KeyFuncManager.getInstance(getContext().getApplicationContext()).registerSurveyEvent(this);
        } else if (sRegisteredView == this) {
            sRegisteredView = null;
            KeyFuncManager.getInstance(getContext().getApplicationContext()).registerSurveyEvent(null);
        }
    }
}
