/*
 * Forwards a key press to the SurveyEvent listener that was set last; with none set, or after
 * setting null, the press does nothing.
 */
package com.peldeno.utils.keyFunc;

import android.content.Context;

public class SurveyFunc extends KeyFunc {
    private SurveyEvent surveyEvent;

    public interface SurveyEvent{
        void onPerformSurvey();
    }

    @Override
    public void funDo(Context context) {
        if(surveyEvent != null){
            surveyEvent.onPerformSurvey();
        }
    }

    public void setSurveyEvent(SurveyEvent surveyEvent) {
        this.surveyEvent = surveyEvent;
    }
}
