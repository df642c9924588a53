/*
 * Gson model of a response whose "data" object holds one authorization record. The record has
 * string fields for the account name, authorization method, version id and five times (activation,
 * apply, authorization, expiry), plus four Integer fields. Fields bind by @SerializedName, and the
 * record is null when "data" is missing.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

public class AuthorizationInfoBean extends HttpErrorBean {

    @SerializedName("data")
    private Authorization data;

    public Authorization getData() {
        return data;
    }

    public void setData(Authorization data) {
        this.data = data;
    }

    /**
     * The four Integer fields are boxed, so absent keys stay null. Check foreverFlag, packageDays,
     * productNumber and surplusTimes for null before unboxing them.
     */
    public static class Authorization {

        @SerializedName("accountName")
        private String accountName;
        /**
         * All five time fields keep the server's text unparsed, so ordering or expiry checks need
         * the caller to parse them.
         */
        @SerializedName("activationTime")
        private String activationTime;
        @SerializedName("applyTime")
        private String applyTime;
        /**
         * A free string, not an enum, so any value the server sends is accepted.
         */
        @SerializedName("authorizationMethod")
        private String authorizationMethod;
        @SerializedName("authorizationTime")
        private String authorizationTime;
        @SerializedName("expireTime")
        private String expireTime;
        @SerializedName("foreverFlag")
        private Integer foreverFlag;
        @SerializedName("packageDays")
        private Integer packageDays;
        @SerializedName("productNumber")
        private Integer productNumber;
        @SerializedName("surplusTimes")
        private Integer surplusTimes;
        /**
         * A String even though productNumber beside it is numeric; Gson stores a numeric JSON
         * value here as its text.
         */
        @SerializedName("versionId")
        private String versionId;

        public String getAccountName() {
            return accountName;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAuthorizationMethod() {
            return authorizationMethod;
        }

        public String getAuthorizationTime() {
            return authorizationTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public Integer getForeverFlag() {
            return foreverFlag;
        }

        public Integer getPackageDays() {
            return packageDays;
        }

        public Integer getProductNumber() {
            return productNumber;
        }

        public Integer getSurplusTimes() {
            return surplusTimes;
        }

        public String getVersionId() {
            return versionId;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setActivationTime(String activationTime) {
            this.activationTime = activationTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAuthorizationMethod(String authorizationMethod) {
            this.authorizationMethod = authorizationMethod;
        }

        public void setAuthorizationTime(String authorizationTime) {
            this.authorizationTime = authorizationTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setForeverFlag(Integer foreverFlag) {
            this.foreverFlag = foreverFlag;
        }

        public void setPackageDays(Integer packageDays) {
            this.packageDays = packageDays;
        }

        public void setProductNumber(Integer productNumber) {
            this.productNumber = productNumber;
        }

        public void setSurplusTimes(Integer surplusTimes) {
            this.surplusTimes = surplusTimes;
        }

        public void setVersionId(String versionId) {
            this.versionId = versionId;
        }
    }

}
