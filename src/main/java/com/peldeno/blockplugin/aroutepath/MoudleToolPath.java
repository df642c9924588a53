/*
 * Collects twenty-five path strings under one shared /MoudleTool first segment, so code needing
 * one of them can refer to the constant instead of repeating the text. Each value is that segment
 * plus the constant's name with Path_ removed. For example, Path_FreedomCalActivity gives
 * /MoudleTool/FreedomCalActivity, and Path_ToolCustomCalculateFourParameterActivity gives
 * /MoudleTool/ToolCustomCalculateFourParameterActivity. The class has no methods and keeps no
 * changing state, so no call order applies.
 */
package com.peldeno.blockplugin.aroutepath;

/**
 * Every field is a compile-time constant string, so javac copies its text into each class that
 * reads it, and a reader that is not recompiled keeps the old text after an edit. A new entry
 * should follow the same /MoudleTool/ plus name-after-Path_ pattern. Its full path should also
 * differ from every other path in these classes, since two equal strings cannot be told apart.
 */
public class MoudleToolPath {

    //基本计算
    public static final String Path_BaseCalculateActivity="/MoudleTool/BaseCalculateActivity";
    //单位换算
    public static final String Path_UnitConversionActivity="/MoudleTool/UnitConversionActivity";
    //角度换算
    public static final String Path_AngleConversionActivity="/MoudleTool/AngleConversionActivity";
    //两点距离计算
    public static final String Path_TwoPointDistanceCalculateActivity="/MoudleTool/TwoPointDistanceCalculateActivity";
    //面积和周长计算
    public static final String Path_AreaAndPerimeterCalculateActivity="/MoudleTool/AreaAndPerimeterCalculateActivity";
    //夹角计算
    public static final String Path_IncludedAngleCalculateActivity="/MoudleTool/IncludedAngleCalculateActivity";
    //三角形计算
    public static final String Path_TriangleCalculateActivity="/MoudleTool/TriangleCalculateActivity";
    //等分距离计算
    public static final String Path_EqualDistanceActivity="/MoudleTool/EqualDistanceActivity";
    //体积计算
    public static final String Path_VolumeCalculateActivity="/MoudleTool/VolumeCalculateActivity";
    //自由设站计算
    public static final String Path_FreedomCalActivity="/MoudleTool/FreedomCalActivity";
    //坐标反算
    public static final String Path_CoordinateInverseActivity="/MoudleTool/CoordinateInverseActivity";
    //平均坐标
    public static final String Path_AverageCoordinateActivity="/MoudleTool/AverageCoordinateActivity";
    //坐标测算
    public static final String Path_CoordinateMeasureActivity="/MoudleTool/CoordinateMeasureActivity";
    //自由设站归算
    public static final String Path_FreedomStationReductionActivity="/MoudleTool/FreedomStationReductionActivity";
    //任意设站列表
    public static final String Path_AnySiteStationListActivity="/MoudleTool/AnySiteStationListActivity";
    //任意设站详情
    public static final String Path_AnySiteStationDetailActivity="/MoudleTool/AnySiteStationDetailActivity";
    //自由设站列表
    public static final String Path_FreedomStationListActivity="/MoudleTool/FreedomStationListActivity";
    //自由设站详情
    public static final String Path_FreedomStationDetailActivity="/MoudleTool/FreedomStationDetailActivity";

    //转换参数计算
    public static final String Path_ToolCustomCalculateTransformParamActivity = "/MoudleTool/ToolCustomCalculateTransformParamActivity";
    //校正参数计算
    public static final String Path_ToolCustomCalculateCorrectParamActivity = "/MoudleTool/ToolCustomCalculateCorrectParamActivity";
    //参数设置
    public static final String Path_ToolCustomCalculateTransformParameterSettingActivity = "/MoudleTool/ToolCustomCalculateTransformParameterSettingActivity";
    //七参数计算
    public static final String Path_ToolCustomCalculateSevenParamActivity = "/MoudleTool/ToolCustomCalculateSevenParamActivity";
    //四参数计算
    public static final String Path_ToolCustomCalculateFourParameterActivity = "/MoudleTool/ToolCustomCalculateFourParameterActivity";
    //添加七参数计算
    public static final String Path_ToolCustomAddCalculateSevenParameterActivity = "/MoudleTool/ToolCustomAddCalculateSevenParameterActivity";
    //添加四参数计算
    public static final String Path_ToolCustomAddCalculateFourParameterActivity = "/MoudleTool/ToolCustomAddCalculateFourParameterActivity";
}
