/*
 * Parses a response whose data key is an array of FileInfo entries, each describing one file: its
 * name, size, type references, backup and sync counters, creator and flags. Each field is mapped
 * by its @SerializedName key. A Java field can therefore be renamed without changing what is read,
 * but editing a key string changes which JSON key fills it. Absent keys leave numbers at 0,
 * booleans false and Strings null.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SharedFileInfoBean extends HttpErrorBean {

    public static class  FileInfo{
        @SerializedName("projectId")
        private String projectId; //项目标识码ID
        /**
         * shareInfo is held as one String; this class does not parse its contents.
         */
        @SerializedName("shareInfo")
        private String shareInfo; //类型分享信息
        /**
         * supportTypeId is an int while relationId is a String. Both are kept as received, and no
         * lookup against other data is done here.
         */
        @SerializedName("supportTypeId")
        private int supportTypeId; //支持类型索引ID
        @SerializedName("relationId")
        private String relationId; //类型索引ID
        @SerializedName("typeFlag")
        private int typeFlag; //资源类型标志
        @SerializedName("originalName")
        private String originalName; //原始名称
        /**
         * fileSize is a double, so a fractional value such as 1.5 is kept, where an int field
         * would make Gson throw a NumberFormatException. The unit is not set anywhere in this
         * class.
         */
        @SerializedName("fileSize")
        private double fileSize; //文件大小
        @SerializedName("backupFlag")
        private int backupFlag; //备份标志
        /**
         * syncCount is an int counter. A missing key reads 0, the same as a real count of zero, so
         * the two cases cannot be told apart here.
         */
        @SerializedName("syncCount")
        private int syncCount; //数据同步数量
        /**
         * id is a String in this class, while every other bean in this package uses an int id.
         * Comparing it with those ids therefore needs a conversion.
         */
        @SerializedName("id")
        private String id; //主键ID标志
        @SerializedName("createUser")
        private String createUser; //创建人Id
        @SerializedName("createTime")
        private String createTime; //创建时间
        @SerializedName("sourceClient")
        private String sourceClient; //原始客户端
        @SerializedName("delFlag")
        private int delFlag; //是否删除
        /**
         * adaptationFlag is a boolean while the other flags are ints, so its getter is
         * isAdaptationFlag and an absent key reads false.
         */
        @SerializedName("adaptationFlag")
        private boolean adaptationFlag; //是否需要适配

        public int getBackupFlag() {
            return backupFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public double getFileSize() {
            return fileSize;
        }

        public String getId() {
            return id;
        }

        public String getOriginalName() {
            return originalName;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getRelationId() {
            return relationId;
        }

        public String getShareInfo() {
            return shareInfo;
        }

        public String getSourceClient() {
            return sourceClient;
        }

        public int getSupportTypeId() {
            return supportTypeId;
        }

        public int getSyncCount() {
            return syncCount;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        public boolean isAdaptationFlag() {
            return adaptationFlag;
        }

        public void setAdaptationFlag(boolean adaptationFlag) {
            this.adaptationFlag = adaptationFlag;
        }

        public void setBackupFlag(int backupFlag) {
            this.backupFlag = backupFlag;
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

        public void setFileSize(double fileSize) {
            this.fileSize = fileSize;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOriginalName(String originalName) {
            this.originalName = originalName;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public void setShareInfo(String shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setSourceClient(String sourceClient) {
            this.sourceClient = sourceClient;
        }

        public void setSupportTypeId(int supportTypeId) {
            this.supportTypeId = supportTypeId;
        }

        public void setSyncCount(int syncCount) {
            this.syncCount = syncCount;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }
    }

    @SerializedName("data")
    private ArrayList<FileInfo> data;

    public ArrayList<FileInfo> getData() {
        return data;
    }

    public void setData(ArrayList<FileInfo> data) {
        this.data = data;
    }
}
