/*
 * Gson model of a response whose "data" object describes one activation record; this payload is
 * added to the fields HttpErrorBean maps, and ActivationListBean reuses the same Activation class
 * for a list. Each field is bound to its JSON key by @SerializedName, so Java names can change
 * freely but the annotation strings must match the server. Times, product modules, location and
 * serial stay as the raw strings received, with no parsing or validation here.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

public class ActivationBean extends HttpErrorBean {

    @SerializedName("data")
    private Activation data;

    public Activation getData() {
        return data;
    }

    public void setData(Activation data) {
        this.data = data;
    }

    /**
     * The numeric fields are boxed Integer, so a key missing from the JSON leaves null rather than
     * 0. Unboxing getId(), getLimitDays() or the other numeric getters into an int then throws
     * NullPointerException.
     */
    public static class Activation {
        @SerializedName("activationCode")
        private String activationCode;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("id")
        private Integer id;
        @SerializedName("isOrExpired")
        private Integer isOrExpired;
        @SerializedName("limitDays")
        private Integer limitDays;
        @SerializedName("limitTimes")
        private Integer limitTimes;
        @SerializedName("locationInfo")
        private String locationInfo;
        @SerializedName("machineSn")
        private String machineSn;
        @SerializedName("mail")
        private String mail;
        @SerializedName("moveState")
        private String moveState;
        @SerializedName("offlineEffectiveTime")
        private String offlineEffectiveTime;
        @SerializedName("oldRegistrationId")
        private Integer oldRegistrationId;
        /**
         * Kept as the raw string from the server; nothing here turns it into ProductModule
         * objects.
         */
        @SerializedName("productModules")
        private String productModules;
        @SerializedName("productNumber")
        private Integer productNumber;
        /**
         * startTime, endTime, createTime and updateTime are text in whatever format the server
         * sends, so comparing or checking them needs parsing by the caller.
         */
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("transferTotal")
        private Integer transferTotal;
        @SerializedName("updateTime")
        private String updateTime;

        public String getActivationCode() {
            return activationCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public Integer getId() {
            return id;
        }

        public Integer getIsOrExpired() {
            return isOrExpired;
        }

        public Integer getLimitDays() {
            return limitDays;
        }

        public Integer getLimitTimes() {
            return limitTimes;
        }

        public String getLocationInfo() {
            return locationInfo;
        }

        public String getMachineSn() {
            return machineSn;
        }

        public String getMail() {
            return mail;
        }

        public String getMoveState() {
            return moveState;
        }

        public String getOfflineEffectiveTime() {
            return offlineEffectiveTime;
        }

        public Integer getOldRegistrationId() {
            return oldRegistrationId;
        }

        public String getProductModules() {
            return productModules;
        }

        public Integer getProductNumber() {
            return productNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public Integer getTransferTotal() {
            return transferTotal;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsOrExpired(Integer isOrExpired) {
            this.isOrExpired = isOrExpired;
        }

        public void setLimitDays(Integer limitDays) {
            this.limitDays = limitDays;
        }

        public void setLimitTimes(Integer limitTimes) {
            this.limitTimes = limitTimes;
        }

        public void setLocationInfo(String locationInfo) {
            this.locationInfo = locationInfo;
        }

        public void setMachineSn(String machineSn) {
            this.machineSn = machineSn;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public void setMoveState(String moveState) {
            this.moveState = moveState;
        }

        public void setOfflineEffectiveTime(String offlineEffectiveTime) {
            this.offlineEffectiveTime = offlineEffectiveTime;
        }

        public void setOldRegistrationId(Integer oldRegistrationId) {
            this.oldRegistrationId = oldRegistrationId;
        }

        public void setProductModules(String productModules) {
            this.productModules = productModules;
        }

        public void setProductNumber(Integer productNumber) {
            this.productNumber = productNumber;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTransferTotal(Integer transferTotal) {
            this.transferTotal = transferTotal;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Nested model with public fields as well as accessors. Its name comes from the JSON key
         * "名称" (Chinese for "name"), not "name", so a payload that uses an English key leaves it
         * null.
         */
        public static class ProductModule {
            @SerializedName("id")
            public Integer id;
            @SerializedName("名称")
            public String name;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
