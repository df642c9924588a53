/*
 * Holds fourteen path strings. Each one is the shared /MoudleStation segment followed by the
 * constant's name without Path_, so Path_StationAnySiteActivity gives
 * /MoudleStation/StationAnySiteActivity. The class has no methods or state and is only read.
 */
package com.peldeno.blockplugin.aroutepath;

/**
 * These static final strings are set from literals, so they are compile-time constants copied into
 * every class that reads them, and changing a value means recompiling those readers.
 */
public class MoudleStationPath {

    public static final String Path_StationFreedomActivity = "/MoudleStation/StationFreedomActivity";//自由设站
    public static final String Path_StationRectionComfirmActivity = "/MoudleStation/StationRectionComfirmActivity";//后方交会点选择
    public static final String Path_StationRectionResultActivity = "/MoudleStation/StationRectionResultActivity";
    /**
     * The path keeps this short Act ending exactly as the name does, so a rename must change both.
     */
    public static final String Path_StationMissileAct = "/MoudleStation/StationMissileAct";
    public static final String Path_StationRobotAct = "/MoudleStation/StationRobotAct";

    public static final String Path_CustomStationCheckBackSignActivity= "/MoudleStation/CustomStationCheckBackSignActivity"; //检查定向点
    public static final String Path_CustomStationHightActivity= "/MoudleStation/CustomStationHightActivity";

    public static final String Path_CustomStationKnowActivity= "/MoudleStation/CustomStationKnowActivity"; //已知两点
    public static final String Path_CustomStationRectionActivity= "/MoudleStation/CustomStationRectionActivity";
    public static final String Path_StationAnySiteActivity= "/MoudleStation/StationAnySiteActivity"; //  后方交会

    public static final String Path_MultipointDirectionActivity = "/MoudleStation/MultipointDirectionActivity"; //多点定向
    public static final String Path_CustomStationPointToLineActivity = "/MoudleStation/CustomStationPointToLineActivity";
    public static final String Path_StationPointToLineDetailActivity= "/MoudleStation/StationPointToLineDetailActivity";

    public static final String Path_StationRectionAddPointActivity = "/MoudleStation/StationRectionAddPointActivity"; //后方交会 选择点


}
