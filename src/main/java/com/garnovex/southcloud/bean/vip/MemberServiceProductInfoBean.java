/*
 * Wraps a member response whose data holds the member's account fields together with a typed list
 * of service products, each describing price, service code, trial settings and publish state.
 * Fields are public and also have getter and setter pairs, so callers can use either path. The
 * outer class adds only the data field to what HttpErrorBean supplies. Unlike
 * MemberInfoHttpBean.MemberInfo, optionalServiceInfoList and serviceProductInfoList here are
 * lists, not strings.
 */
package com.garnovex.southcloud.bean.vip;

import com.garnovex.southcloud.bean.HttpErrorBean;

import java.util.List;

public class MemberServiceProductInfoBean extends HttpErrorBean {

    /**
     * data is public as well as having accessors, so a direct field write bypasses setData; both
     * paths change the same reference.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean repeats MemberInfo's account fields but exposes them as public fields and types the
     * two service lists as List objects.
     */
    public static class DataBean {
        public String accountName;
        public String applyTime;
        public String authRules;
        public String authorizationTime;
        /**
         * coins stays a string, so callers parse it before any arithmetic and must handle text
         * that is not numeric.
         */
        public String coins;
        public String createTime;
        public String createUser;
        public String expireTime;
        public String iconUrl;
        public int id;
        /**
         * isMembership is a plain int whose values are not defined here, and zero is also what an
         * unset field holds.
         */
        public int isMembership;
        /**
         * levelDiscount is a double, so a value like 0.9 is stored approximately; compare it with
         * a tolerance rather than ==.
         */
        public double levelDiscount;
        public String memberScale;
        /**
         * productSetInfoList stays a string even here, unlike the two service lists, so it needs
         * its own parsing.
         */
        public String productSetInfoList;
        public String serverTime;
        public int sort;
        public String source;
        public int stuCertificationMark;
        public String updateTime;
        public String updateUser;
        /**
         * optionalServiceInfoList is a wildcard list, so its elements can only be read as Object,
         * and nothing but null can be added through this type.
         */
        public List<?> optionalServiceInfoList;
        /**
         * Each element is a ServiceProductInfoListBean; the list is null until set, so check for
         * null before iterating.
         */
        public List<ServiceProductInfoListBean> serviceProductInfoList;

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

        public String getProductSetInfoList() {
            return productSetInfoList;
        }

        public String getServerTime() {
            return serverTime;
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

        /**
         * Returns the stored list itself, not a copy, so changes made through the result show up
         * in this DataBean.
         */
        public List<?> getOptionalServiceInfoList() {
            return optionalServiceInfoList;
        }

        /**
         * Hands out the live list reference, so sorting or removing items through it changes the
         * bean's own data.
         */
        public List<ServiceProductInfoListBean> getServiceProductInfoList() {
            return serviceProductInfoList;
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

        public void setProductSetInfoList(String productSetInfoList) {
            this.productSetInfoList = productSetInfoList;
        }

        public void setServerTime(String serverTime) {
            this.serverTime = serverTime;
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

        /**
         * Stores the given list reference as is, so later changes to the caller's list are seen
         * through the getter.
         */
        public void setOptionalServiceInfoList(List<?> optionalServiceInfoList) {
            this.optionalServiceInfoList = optionalServiceInfoList;
        }

        /**
         * Keeps the caller's list without copying or a null check, so passing null clears the
         * service products.
         */
        public void setServiceProductInfoList(List<ServiceProductInfoListBean> serviceProductInfoList) {
            this.serviceProductInfoList = serviceProductInfoList;
        }

        /**
         * One service product entry; like its parent, it exposes public fields alongside getters
         * and setters, with no validation on any of them.
         */
        public static class ServiceProductInfoListBean {
            public String createTime;
            public String createUser;
            public int id;
            /**
             * price is a string and is neither parsed nor rounded here; converting it, for example
             * with BigDecimal, is left to callers.
             */
            public String price;
            public String productDesc;
            /**
             * publishFlag, trialFlag and trialLimit are raw ints, and nothing here ties trialLimit
             * to trialFlag or puts bounds on either one.
             */
            public int publishFlag;
            /**
             * purchaseExpireTime is text, so comparing it with serverTime needs both strings
             * parsed into one time format first.
             */
            public String purchaseExpireTime;
            public String serviceCategory;
            /**
             * serviceCode is an int while serviceType and serviceCategory are strings, so lookups
             * by code compare numbers and lookups by type compare text.
             */
            public int serviceCode;
            public String serviceDescription;
            public String serviceName;
            public String serviceType;
            public int trialFlag;
            public int trialLimit;
            public String updateTime;
            public String updateUser;

            public String getCreateTime() {
                return createTime;
            }

            public String getCreateUser() {
                return createUser;
            }

            public int getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }

            public String getProductDesc() {
                return productDesc;
            }

            public int getPublishFlag() {
                return publishFlag;
            }

            public String getPurchaseExpireTime() {
                return purchaseExpireTime;
            }

            public String getServiceCategory() {
                return serviceCategory;
            }

            /**
             * Returns the numeric code as stored; a missing code reads as 0.
             */
            public int getServiceCode() {
                return serviceCode;
            }

            public String getServiceDescription() {
                return serviceDescription;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceType() {
                return serviceType;
            }

            public int getTrialFlag() {
                return trialFlag;
            }

            public int getTrialLimit() {
                return trialLimit;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProductDesc(String productDesc) {
                this.productDesc = productDesc;
            }

            public void setPublishFlag(int publishFlag) {
                this.publishFlag = publishFlag;
            }

            public void setPurchaseExpireTime(String purchaseExpireTime) {
                this.purchaseExpireTime = purchaseExpireTime;
            }

            public void setServiceCategory(String serviceCategory) {
                this.serviceCategory = serviceCategory;
            }

            public void setServiceCode(int serviceCode) {
                this.serviceCode = serviceCode;
            }

            public void setServiceDescription(String serviceDescription) {
                this.serviceDescription = serviceDescription;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public void setTrialFlag(int trialFlag) {
                this.trialFlag = trialFlag;
            }

            public void setTrialLimit(int trialLimit) {
                this.trialLimit = trialLimit;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }
        }
    }
}
