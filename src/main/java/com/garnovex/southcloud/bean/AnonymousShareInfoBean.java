/*
 * Gson model of a response whose "data" array lists share records. Each ShareInfo carries an
 * extraction code, logical and project ids, expiry text, source client and creation data exactly
 * as sent. Fields bind by @SerializedName, so only the annotation strings have to match the
 * server.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnonymousShareInfoBean extends HttpErrorBean {

    @SerializedName("data")
    private  ArrayList<ShareInfo>  data;

    /**
     * Unlike the boxed fields in the other beans, id and delFlag are primitive ints. A missing key
     * leaves 0, so an absent value cannot be told apart from an explicit 0.
     */
    public static class ShareInfo {
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("createUser")
        private String createUser;
        @SerializedName("delFlag")
        private int delFlag;
        /**
         * Kept as the server's text; no expiry check is made here.
         */
        @SerializedName("expireTime")
        private String expireTime;
        @SerializedName("extractionCode")
        private String extractionCode;
        @SerializedName("id")
        private int id;
        @SerializedName("logicalId")
        private String logicalId;
        @SerializedName("projectId")
        private String projectId;
        @SerializedName("sourceClient")
        private String sourceClient;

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

        public String getExtractionCode() {
            return extractionCode;
        }

        public int getId() {
            return id;
        }

        public String getLogicalId() {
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

        public void setExtractionCode(String extractionCode) {
            this.extractionCode = extractionCode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogicalId(String logicalId) {
            this.logicalId = logicalId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setSourceClient(String sourceClient) {
            this.sourceClient = sourceClient;
        }
    }

    public ArrayList<ShareInfo> getData() {
        return data;
    }

    public void setData( ArrayList<ShareInfo> data) {
        this.data = data;
    }
}
