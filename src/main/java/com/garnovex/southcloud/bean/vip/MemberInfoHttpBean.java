/*
 * Wraps a member profile response: whatever HttpErrorBean supplies plus one MemberInfo read from
 * the data key. MemberInfo holds the account, times, coins, discount, membership flags and several
 * list-named fields, all private and reached through plain getters and setters. Every field except
 * id, isMembership, sort, stuCertificationMark and levelDiscount is kept as a string, so parsing
 * times, coins or lists is left to callers.
 */
package com.garnovex.southcloud.bean.vip;

import com.google.gson.annotations.SerializedName;
import com.garnovex.southcloud.bean.HttpErrorBean;

public class MemberInfoHttpBean extends HttpErrorBean {

    /**
     * MemberInfo carries no annotations, so Gson matches each JSON key to the exact field name,
     * and renaming a field changes the key it reads.
     */
    public static class MemberInfo {
        private String accountName;
        private String applyTime;
        private String authRules;
        private String authorizationTime;
        /**
         * coins is a string rather than a number, so arithmetic needs an explicit parse, which can
         * fail on non-numeric text.
         */
        private String coins;
        private String createTime;
        private String createUser;
        private String expireTime;
        private String iconUrl;
        private int id;
        /**
         * isMembership is an int code, not a boolean; getIsMembership returns it unchanged, and
         * this class does not define what each value means.
         */
        private int isMembership;
        /**
         * levelDiscount is a double, so it keeps fractions but with binary rounding; for example,
         * 0.1 is not stored exactly.
         */
        private double levelDiscount;
        private String memberScale;
        /**
         * These three list-named fields are typed as String here, while
         * MemberServiceProductInfoBean types optionalServiceInfoList and serviceProductInfoList as
         * lists, so code moving data between the two classes must convert between string and list
         * forms.
         */
        private String optionalServiceInfoList;
        private String productSetInfoList;
        /**
         * serverTime travels with the record as a string and is never compared against any other
         * time in this class.
         */
        private String serverTime;
        private String serviceProductInfoList;
        private int sort;
        private String source;
        private int stuCertificationMark;
        private String updateTime ;
        private String updateUser ;

        public String getAccountName() {
            return accountName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAuthRules() {
            return authRules;
        }

        public String getAuthorizationTime() {
            return authorizationTime;
        }

        public String getCoins() {
            return coins;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public int getIsMembership() {
            return isMembership;
        }

        public double getLevelDiscount() {
            return levelDiscount;
        }

        public String getMemberScale() {
            return memberScale;
        }

        public String getOptionalServiceInfoList() {
            return optionalServiceInfoList;
        }

        public String getProductSetInfoList() {
            return productSetInfoList;
        }

        public String getServerTime() {
            return serverTime;
        }

        public String getServiceProductInfoList() {
            return serviceProductInfoList;
        }

        public int getSort() {
            return sort;
        }

        public String getSource() {
            return source;
        }

        public int getStuCertificationMark() {
            return stuCertificationMark;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAuthRules(String authRules) {
            this.authRules = authRules;
        }

        public void setAuthorizationTime(String authorizationTime) {
            this.authorizationTime = authorizationTime;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsMembership(int isMembership) {
            this.isMembership = isMembership;
        }

        public void setLevelDiscount(double levelDiscount) {
            this.levelDiscount = levelDiscount;
        }

        public void setMemberScale(String memberScale) {
            this.memberScale = memberScale;
        }

        public void setOptionalServiceInfoList(String optionalServiceInfoList) {
            this.optionalServiceInfoList = optionalServiceInfoList;
        }

        public void setProductSetInfoList(String productSetInfoList) {
            this.productSetInfoList = productSetInfoList;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
        }

        public void setServiceProductInfoList(String serviceProductInfoList) {
            this.serviceProductInfoList = serviceProductInfoList;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStuCertificationMark(int stuCertificationMark) {
            this.stuCertificationMark = stuCertificationMark;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }
    }

    /**
     * The annotation fixes the JSON key as data; the field stays null when that key is missing, so
     * check getData's result before using it.
     */
    @SerializedName("data")
    private MemberInfo data;

    public MemberInfo getData() {
        return data;
    }

    public void setData(MemberInfo data) {
        this.data = data;
    }
}
