/*
 * Gathers device details for the training server; only the four constructor arguments are ever
 * assigned. saveDevice in TrainingResultManager turns an instance into the JSON body through
 * Gson's field reflection, since the class has no getters.
 */
package com.peldeno.training.bean;

public class TrainDeviceBean {
    private String imei, manufacturer, motherboardFirmware, registrationPeriod;
    private String type;//仪器类型
    private String model;//型号
    private String hostFirmware;//主机固件
    private String radioFirmware;//电台固件
    private String operatingMode;//工作模式
    private String handbookNumber;//掌上typc号
    private double antennaRadius;//天线圆盘半径
    private String height;//量高
    private String cors;//差分账号
    private String remainingBattery;//剩余电量
    private double diskRemainingCapacity;//剩余内存
    private double totalDiskCapacity;//总内存
    private String networkStatus;//网络状态
    private String sim;//sim卡信息
    private String dataLink;//数据链路
    private double temperature;//温度

    /**
     * The other fields keep their defaults: by default Gson leaves out the null strings but still
     * writes the four doubles as 0.0.
     */
    public TrainDeviceBean(String imei, String manufacturer, String motherboardFirmware, String registrationPeriod) {
        this.imei = imei;
        this.manufacturer = manufacturer;
        this.motherboardFirmware = motherboardFirmware;
        this.registrationPeriod = registrationPeriod;
    }
}
