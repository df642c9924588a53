/*
 * Lists ARouter path strings for the data module's screens, all in the /MoudleData/ group.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleDataPath {

    /**
     * This is the Mix variant of Path_DataManagerActivity below, with Mix appended to the last
     * segment, so the two are separate routes.
     */
    public static final String Path_DataManagerActivityMix="/MoudleData/DataManagerActivityMix"; // '数据管理'



    public static final String Path_CodeExportActivity="/MoudleData/CodeExportActivity"; // '编码信息表导出'
    public static final String Path_DataExportActivity="/MoudleData/DataExportActivity"; // '数据导出'
    public static final String Path_DataFileImportActivity="/MoudleData/DataFileImportActivity"; // '数据定制化导入'
    public static final String Path_DataManagerActivity="/MoudleData/DataManagerActivity"; // '数据管理'
    public static final String Path_FileExportActivity="/MoudleData/FileExportActivity"; // '文件导出'
    public static final String Path_PointDetailedActivity="/MoudleData/PointDetailedActivity"; // '点信息'

}
