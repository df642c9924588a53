/*
 * Pairs a BackSignPoint and a SurveyFrontPoint from SurveyData with a hight value for one station.
 * The fields are public, so the accessors and direct field access reach the same state.
 */
package com.peldeno.bean;

public class StationData {
    public SurveyData.BackSignPoint backSignPoint;
    public SurveyData.SurveyFrontPoint surveyFrontPoint;
    public double hight = 0;

    public SurveyData.BackSignPoint getBackSignPoint() {
        return backSignPoint;
    }

    public double getHight() {
        return hight;
    }

    public SurveyData.SurveyFrontPoint getSurveyFrontPoint() {
        return surveyFrontPoint;
    }

    public void setBackSignPoint(SurveyData.BackSignPoint backSignPoint) {
        this.backSignPoint = backSignPoint;
    }

    public void setHight(double hight) {
        this.hight = hight;
    }

    public void setSurveyFrontPoint(SurveyData.SurveyFrontPoint surveyFrontPoint) {
        this.surveyFrontPoint = surveyFrontPoint;
    }
}
