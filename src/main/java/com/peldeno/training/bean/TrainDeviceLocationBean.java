/*
 * Carries one position report for the training server; saveDeviceLocation fills only the
 * constructor fields and sends the object as Gson JSON.
 */
package com.peldeno.training.bean;

public class TrainDeviceLocationBean {

    private String imei, date, time;
    private double latitude, longitude;
    private String speed;//速度
    private String azimuth;//航向
    private String delay;//差分延迟
    private String stationDistance;//站距
    private String satellitesNum;
    private String latitudeDirection, longitudeDirection, latitudeDirectionDiff, longitudeDirectionDiff;
    private String verticalDiff, abnormalElevation, referenceStationId, ellipsoidHeight;
    private double pdop, hdop, rms, vdop;
    private String status;

    /**
     * date and time arrive as the two halves of one "yyyy-MM-dd HH:mm:ss" string; pdop, hdop, rms
     * and vdop stay 0.0 and are still serialized.
     */
    public TrainDeviceLocationBean(String imei, String date, String time, double latitude, double longitude) {
        this.imei = imei;
        this.date = date;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
