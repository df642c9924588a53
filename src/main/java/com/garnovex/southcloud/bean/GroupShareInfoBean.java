/*
 * Parses a response whose data key is an array of share entries, each tying a project to a work
 * group along with its expiry, creator and source client. Gson matches each JSON key to the field
 * named in its annotation. Keys absent from the JSON leave ints at 0 and Strings null, so a
 * missing delFlag reads as 0. ShareInfo is separate from the like-named class in
 * UserShareInfoBean, which carries a username instead of the group fields.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupShareInfoBean extends HttpErrorBean {

    public static class ShareInfo{
        @SerializedName("id")
        private int id; //索引标志
        @SerializedName("logicalId")
        private int logicalId; //逻辑ID标志
        @SerializedName("expireTime")
        private String expireTime; //共享有效期
        @SerializedName("createTime")
        private String createTime; //共享信息创建时间
        @SerializedName("groupId")
        private int groupId; //工作组ID标志
        @SerializedName("groupName")
        private String groupName; //工作组名称
        /**
         * projectId is a String, while id and groupId are ints, so it is held as text and never
         * read as a number.
         */
        @SerializedName("projectId")
        private String projectId; //项目ID标志
        @SerializedName("createUser")
        private String createUser; //创建者
        @SerializedName("sourceClient")
        private String sourceClient; //共享项目来源客户端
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

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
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

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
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
