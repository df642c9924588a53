/*
 * Three route path strings share one /SouthTotalStation group, and each marks ZX inside its final
 * segment rather than in the group.
 */
package com.peldeno.blockplugin.aroutepath;

public class SouthTotalStationPath {
    public static final String Path_DataManagerActivityZX = "/SouthTotalStation/DataManagerActivityZX";
    public static final String Calculate_Tool_ZX = "/SouthTotalStation/CalculateTool_ZX";
    public static final String Cloud_Server_ZX = "/SouthTotalStation/CloudServer_ZX";


}
