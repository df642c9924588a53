/*
 * Plain mutable holder for one source table stream record, with one public String field per record
 * column. Every field starts as an empty string rather than null.
 */
package com.garnovex.connect.cors;

/**
 * SourecTableManage.parse sets only strMountpoint, so for parsed entries the other fields read as
 * empty strings unless other code fills them.
 */
public class StreamDetails {
    /**
     * 挂载节点名称
     */
    public String strMountpoint = "";

    /**
     * 标识
     */
    public String strIdentifier = "";

    /**
     * 格式
     */
    public String strFormat = "";

    /**
     * 格式的详细信息
     */
    public String strFormatDetails = "";

    /**
     * 数据载波
     */
    public String strCarrier = "";

    /**
     * 导航系统
     */
    public String strNavSystem = "";

    /**
     * 源表类型和网络名称
     */
    public String strNetwork = "";

    /**
     * 参考站所在国家
     */
    public String strCountry = "";

    /**
     * 纬度
     */
    public String strLatitude = "";

    /**
     * 经度
     */
    public String strLongitude = "";

    /**
     * NMEA
     */
    public String strNMEA = "";

    /**
     * 解算方式
     */
    public String strSolution = "";

    /**
     * 生成器
     */
    public String strGenerator = "";

    /**
     * 压缩方式
     */
    public String strCompression = "";

    /**
     * 是否需要授权
     */
    public String strAuthentication = "";

    /**
     * 是否需要收费
     */
    public String strCharges = "";

    /**
     * 比特率
     */
    public String strBitrate = "";

    /**
     * 杂项
     */
    public String strMiscellaneous = "";
}
