/*
 * Holds one software authorization record: account, phone, version id and several timestamps
 * stored as long values, plus package length, product number and a remaining count. All fields are
 * private with plain getter and setter pairs; nothing checks that the times are in order or that
 * the counts stay non-negative.
 */
package com.garnovex.southcloud.bean.vip;

public class SoftwareAuthorizationInfoListBean {
    private String accountName;
    /**
     * activationTime, applyTime, authorizationTime, createTime and expireTime are longs whose unit
     * is not set here; a missing value reads as 0, which date code would treat as a real time
     * value.
     */
    private long activationTime;
    private long applyTime;
    private long authorizationTime;
    private String cellPhone;
    private long createTime;
    private long expireTime;
    /**
     * packageDays and surplusTimes are stored as given; neither is derived from the timestamps or
     * updated by this class.
     */
    private int packageDays;
    private int productNumber;
    private int surplusTimes;
    private String versionId;

    public String getAccountName() {
        return accountName;
    }

    public long getActivationTime() {
        return activationTime;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public long getAuthorizationTime() {
        return authorizationTime;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getPackageDays() {
        return packageDays;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setActivationTime(long activationTime) {
        this.activationTime = activationTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setAuthorizationTime(long authorizationTime) {
        this.authorizationTime = authorizationTime;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setPackageDays(int packageDays) {
        this.packageDays = packageDays;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }
}
