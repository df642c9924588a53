/*
 * Holds one member authorization record: ids, the creator, creation and expiry times stored as
 * long numbers, offline limits, a product number and a list of product modules, each with an id
 * and a name. All fields are private, with plain getter and setter pairs and no logic.
 */
package com.garnovex.southcloud.bean.vip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberAuthorizationInfoListBean {
    private int authId;
    /**
     * Times here are longs, unlike the string times in MemberInfoHttpBean, so callers convert them
     * themselves; this class does not state the unit.
     */
    private long createTime;
    private String createUser;
    private long expireTime;
    private int id;
    /**
     * offlineDays and offlineDuration are separate fields, and nothing here keeps them consistent
     * with each other.
     */
    private int offlineDays;
    private long offlineDuration;
    private List<ProductModuleBean> productModules;
    private int productNumber;

    public int getAuthId() {
        return authId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getId() {
        return id;
    }

    public int getOfflineDays() {
        return offlineDays;
    }

    public long getOfflineDuration() {
        return offlineDuration;
    }

    public List<ProductModuleBean> getProductModules() {
        return productModules;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOfflineDays(int offlineDays) {
        this.offlineDays = offlineDays;
    }

    public void setOfflineDuration(long offlineDuration) {
        this.offlineDuration = offlineDuration;
    }

    public void setProductModules(List<ProductModuleBean> productModules) {
        this.productModules = productModules;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public static class ProductModuleBean {
        private int id;
        /**
         * The annotation maps this field to a JSON key other than name, so Gson fills it only from
         * that exact key and writes it back under that key.
         */
        @SerializedName(value = "名称")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
