/*
 * Holds four path strings, each made of the shared /MoudleSurvey segment and the constant's name
 * without its Path_ prefix, such as /MoudleSurvey/StationModifyActivity.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleSurveyPath {
    // 自定义测量
    public static final String Path_CustomSurveyActivity = "/MoudleSurvey/CustomSurveyActivity";
    // 放样
    public static final String Path_SurveyStakeoutActivity = "/MoudleSurvey/SurveyStakeoutActivity";
    // 测图编辑
    public static final String Path_SurveyGraphicsFragment = "/MoudleSurvey/SurveyGraphicsFragment";
    // 测站修改
    public static final String Path_StationModifyActivity= "/MoudleSurvey/StationModifyActivity";
}
