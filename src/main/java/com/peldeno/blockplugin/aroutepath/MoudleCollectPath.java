/*
 * Lists ARouter path strings for the collect module's screens and fragments, all in the
 * /MoudleCollect/ group. A navigation call must use the exact string the target registers.
 */
package com.peldeno.blockplugin.aroutepath;

public class MoudleCollectPath {

    /**
     * In every constant here, the last path segment equals the name after its Path_ or Paht_
     * prefix, so a new entry can follow the same pattern.
     */
    public static final String Path_SkinBackwardDifferenceManagerActivity="/MoudleCollect/SkinBackwardDifferenceManagerActivity"; // '事后差分管理器'
    public static final String Path_SkinCollectGnssPageDebugActivity="/MoudleCollect/SkinCollectGnssPageDebugActivity"; // '调试'
    public static final String Path_SkinCollectGnssPageGnssInfoActivity="/MoudleCollect/SkinCollectGnssPageGnssInfoActivity"; // '信息界面'
    public static final String Path_SkinCollectGnssPageRtkManagerNetConfigBluetooth="/MoudleCollect/SkinCollectGnssPageRtkManagerNetConfigBluetooth"; // '蓝牙连接'
    public static final String Path_SkinCollectGnssPageRtkManagerNetConfigINRS="/MoudleCollect/SkinCollectGnssPageRtkManagerNetConfigINRS"; // 'INRS连接'
    public static final String Path_SkinCollectGnssPageSettingFrequencyActivity="/MoudleCollect/SkinCollectGnssPageSettingFrequencyActivity"; // '频率采样设置'
    public static final String Path_SkinCollectGnssPageSettingGpsActivity="/MoudleCollect/SkinCollectGnssPageSettingGpsActivity"; // '采样设置界面'
    public static final String Path_SkinControlPointPageActivity="/MoudleCollect/SkinControlPointPageActivity"; // '控制点测量'
    public static final String Path_SkinCollectGnssPageGnssInfoSatelliteListActivity="/MoudleCollect/SkinCollectGnssPageGnssInfoSatelliteListActivity"; // '卫星列表'
    public static final String Path_CollectPointActivity="/MoudleCollect/CollectPointActivity";
    public static final String Path_CollectPointRemoteActivity="/MoudleCollect/CollectPointRemoteActivity";
    public static final String Path_CustomCollectActivity="/MoudleCollect/CustomCollectActivity"; // '点测量'
    public static final String Path_FirmwareGPSUpgradeAct="/MoudleCollect/FirmwareGPSUpgradeAct"; // '固件下载'
    public static final String Path_OppsiteAddPointActivity="/MoudleCollect/OppsiteAddPointActivity"; // '角度添加点'
    /**
     * This has the same label as Path_CustomCollectActivity but is a separate route, and it names
     * a fragment.
     */
    public static final String Path_CollectPointFragment="/MoudleCollect/CollectPointFragment"; // '点测量'

    /**
     * The Paht_ prefix is part of these two constant names and must be used as spelled.
     */
    public static final String Paht_CollectDataFragment="/MoudleCollect/CollectDataFragment"; // 数据采集
    public static final String Paht_CollectGraphFragment="/MoudleCollect/CollectGraphFragment"; // 绘图采集


    // 与wire测量模块有关
    public static final String Path_WireActivity="/MoudleCollect/WireActivity"; // 主页
    public static final String Path_WireManageActivity="/MoudleCollect/WireManageActivity"; // 测量
    public static final String Path_WireBalanceActivity="/MoudleCollect/WireBalanceActivity"; // 平差
    public static final String Path_WireExportActivity ="/MoudleCollect/WireExportActivity";

}
