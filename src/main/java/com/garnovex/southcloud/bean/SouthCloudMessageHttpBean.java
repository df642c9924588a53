/*
 * Parses a response whose data key is a list of messages, each with a title, content, type,
 * product number, push and expiry times, and a read status. Unlike the other beans here,
 * SouthCloudMessage has no @SerializedName annotations. Under Gson's default naming, JSON keys are
 * matched to the Java field names as written, so renaming a field changes which key fills it.
 * MessageTypeEnum turns its constants into the lowercase words that the messageType comment lists.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class SouthCloudMessageHttpBean extends HttpErrorBean {
    /**
     * Declared as a List, which Gson fills with an ArrayList when parsing; it stays null if the
     * JSON has no data key.
     */
    @SerializedName("data")
    private List<SouthCloudMessage> data;

    public List<SouthCloudMessage> getData() {
        return data;
    }

    public void setData(List<SouthCloudMessage> data) {
        this.data = data;
    }

    public static class SouthCloudMessage {
        private String createTime; //创建时间
        private String createUser; //创建者
        private String expireTime; //过期时间
        private int id; //索引键
        private String messageContent; //内容
        private String messageTitle; //消息主题
        private String messageType; //消息分类(system、promotion、forced)
        private int productNumber; //公司产品编号
        private String pushStartTime; //推送时间
        /**
         * readStatus is an int; a missing key reads 0, and this class gives its values no meaning.
         */
        private int readStatus; //阅读状态
        private String updateTime; //更新时间

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public int getId() {
            return id;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageType() {
            return messageType;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public String getPushStartTime() {
            return pushStartTime;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public String getUpdateTime() {
            return updateTime;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setProductNumber(int productNumber) {
            this.productNumber = productNumber;
        }

        public void setPushStartTime(String pushStartTime) {
            this.pushStartTime = pushStartTime;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    public enum MessageTypeEnum {
        SYSTEM, PROMOTION, FORCED;

        public String toUrlParamName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
