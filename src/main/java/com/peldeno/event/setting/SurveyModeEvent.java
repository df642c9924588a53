/*
 * Wraps one int survey mode, set at construction and read through getSurveyMode.
 */
package com.peldeno.event.setting;

/**
 * 模式取点
 */
public class SurveyModeEvent {

    private int surveyMode;

    public SurveyModeEvent(int surveyMode) {
        this.surveyMode = surveyMode;
    }

    public int getSurveyMode() {
        return surveyMode;
    }

}
