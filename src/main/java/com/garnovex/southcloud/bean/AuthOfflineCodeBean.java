/*
 * Plain Gson model of an offline authorization code: machine and handbook serials with their pids,
 * an offline day count, a product number, an expiry date, the source client and a signature. It
 * does not extend HttpErrorBean, so it maps the fields at the top level of whatever JSON is parsed
 * into it, with no "data" wrapper.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

public class AuthOfflineCodeBean {

    @SerializedName("expireDate")
    private String expireDate;
    @SerializedName("handBookPid")
    private String handBookPid;
    @SerializedName("handBookSn")
    private String handBookSn;
    @SerializedName("machineSn")
    private String machineSn;
    @SerializedName("machineSnPid")
    private String machineSnPid;
    /**
     * offlineDays and productNumber are primitive ints, so missing keys read as 0.
     */
    @SerializedName("offlineDays")
    private int offlineDays;
    @SerializedName("productNumber")
    private int productNumber;
    /**
     * Stored and returned exactly as received; nothing in this class checks it.
     */
    @SerializedName("sign")
    private String sign;
    @SerializedName("sourceClient")
    private String sourceClient;

    public String getExpireDate() {
        return expireDate;
    }

    public String getHandBookPid() {
        return handBookPid;
    }

    public String getHandBookSn() {
        return handBookSn;
    }

    public String getMachineSn() {
        return machineSn;
    }

    public String getMachineSnPid() {
        return machineSnPid;
    }

    public int getOfflineDays() {
        return offlineDays;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public String getSign() {
        return sign;
    }

    public String getSourceClient() {
        return sourceClient;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setHandBookPid(String handBookPid) {
        this.handBookPid = handBookPid;
    }

    public void setHandBookSn(String handBookSn) {
        this.handBookSn = handBookSn;
    }

    public void setMachineSn(String machineSn) {
        this.machineSn = machineSn;
    }

    public void setMachineSnPid(String machineSnPid) {
        this.machineSnPid = machineSnPid;
    }

    public void setOfflineDays(int offlineDays) {
        this.offlineDays = offlineDays;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSourceClient(String sourceClient) {
        this.sourceClient = sourceClient;
    }

    /**
     * Prints all nine fields, sign included, in an order that differs from the declarations. A new
     * field only appears here if it is added by hand.
     */
    @Override
    public String toString() {
        return "AuthOfflineCodeBean{" +
                "machineSn='" + machineSn + '\'' +
                ", sourceClient='" + sourceClient + '\'' +
                ", handBookSn='" + handBookSn + '\'' +
                ", offlineDays=" + offlineDays +
                ", sign='" + sign + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", productNumber=" + productNumber +
                ", handBookPid='" + handBookPid + '\'' +
                ", machineSnPid='" + machineSnPid + '\'' +
                '}';
    }

}
