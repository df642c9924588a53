/*
 * Gson model of a response whose "data" array holds address-book entries, each made of the string
 * fields ownUser, friendUser, friendPhone, friendRemark, friendUnit, id and creation data. The
 * list adds to the fields of HttpErrorBean and stays null when "data" is missing.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressBookInfoBean extends HttpErrorBean {
    /**
     * Declared as the concrete ArrayList, so the getter hands back the list type Gson built for
     * this field.
     */
    @SerializedName("data")
    private ArrayList<AddressBookInfo> data;

    public ArrayList<AddressBookInfo> getData() {
        return data;
    }

    public void setData(ArrayList<AddressBookInfo> data) {
        this.data = data;
    }

    /**
     * Every field, id included, is a String. Gson also accepts a JSON number for a String field
     * and stores its text, so a numeric id 42 arrives as "42".
     */
    public static class AddressBookInfo {
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("createUser")
        private String createUser;
        @SerializedName("friendPhone")
        private String friendPhone;
        @SerializedName("friendRemark")
        private String friendRemark;
        @SerializedName("friendUnit")
        private String friendUnit;
        @SerializedName("friendUser")
        private String friendUser;
        @SerializedName("id")
        private String id;
        @SerializedName("ownUser")
        private String ownUser;


        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getFriendPhone() {
            return friendPhone;
        }

        public String getFriendRemark() {
            return friendRemark;
        }

        public String getFriendUnit() {
            return friendUnit;
        }

        public String getFriendUser() {
            return friendUser;
        }

        public String getId() {
            return id;
        }

        public String getOwnUser() {
            return ownUser;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setFriendPhone(String friendPhone) {
            this.friendPhone = friendPhone;
        }

        public void setFriendRemark(String friendRemark) {
            this.friendRemark = friendRemark;
        }

        public void setFriendUnit(String friendUnit) {
            this.friendUnit = friendUnit;
        }

        public void setFriendUser(String friendUser) {
            this.friendUser = friendUser;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOwnUser(String ownUser) {
            this.ownUser = ownUser;
        }
    }
}
