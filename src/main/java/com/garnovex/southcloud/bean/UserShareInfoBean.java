/*
 * Parses a response whose data key is an array of share entries, each tying a project to a user by
 * username, along with expiry, creator and source client. Its ShareInfo mirrors
 * GroupShareInfoBean.ShareInfo but replaces groupId and groupName with username. The two classes
 * are not related by inheritance, so a change to one is not carried to the other.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserShareInfoBean extends HttpErrorBean{

    public static class ShareInfo{
        @SerializedName("id")
        private int id; //索引标志
        @SerializedName("logicalId")
        private int logicalId; //逻辑ID标志
        @SerializedName("expireTime")
        private String expireTime; //共享有效期
        @SerializedName("createTime")
        private String createTime; //共享信息创建时间
        @SerializedName("projectId")
        private String projectId; //项目ID标志
        /**
         * createUser and username come from separate keys and are not compared here; an entry
         * holds both as given.
         */
        @SerializedName("createUser")
        private String createUser; //创建者
        @SerializedName("username")
        private String username; //用户名
        @SerializedName("sourceClient")
        private String sourceClient; //共享项目来源客户端
        /**
         * delFlag is an int read as sent. An absent key gives 0, which cannot be told apart from
         * an explicit 0.
         */
        @SerializedName("delFlag")
        private int delFlag; //是否删除

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getId() {
            return id;
        }

        public int getLogicalId() {
            return logicalId;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getSourceClient() {
            return sourceClient;
        }

        public String getUsername() {
            return username;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogicalId(int logicalId) {
            this.logicalId = logicalId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setSourceClient(String sourceClient) {
            this.sourceClient = sourceClient;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * This is null when the JSON has no data key, and an empty list when the JSON sends an empty
     * array.
     */
    @SerializedName("data")
    private ArrayList<ShareInfo> data;

    public ArrayList<ShareInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ShareInfo> data) {
        this.data = data;
    }
}
