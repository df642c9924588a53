package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Members of one group (project/cloudProjectGroupUser/listGroupUsers).
 */
public class GroupUsersInfoBean extends HttpErrorBean {

    public static class UserInfo {
        @SerializedName("groupId")
        private int groupId;
        @SerializedName("username")
        private String username;
        /**
         * 1: 群主
         */
        @SerializedName("adminFlag")
        private int adminFlag;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getAdminFlag() {
            return adminFlag;
        }

        public void setAdminFlag(int adminFlag) {
            this.adminFlag = adminFlag;
        }
    }

    @SerializedName("data")
    private ArrayList<UserInfo> data;

    public ArrayList<UserInfo> getData() {
        return data;
    }

    public void setData(ArrayList<UserInfo> data) {
        this.data = data;
    }
}
