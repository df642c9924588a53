/*
 * Holds one group record parsed by Gson from a response whose data key carries the group, and
 * builds the JSON request bodies for creating or updating a group. GroupInfo is also the element
 * type in GroupInfoListBean and UserGroupInfoBean, so a field or key change here changes how all
 * three parse. The two JSON builders read only groupName, inviteCode and, for updates, id. The
 * other fields are filled only by parsing or by their setters.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

public class GroupInfoBean extends HttpErrorBean{
    @SerializedName("data")
    private GroupInfo data;

    public static class GroupInfo{
        @SerializedName("id")
        private int id;
        @SerializedName("createUser")
        private String createUser;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("groupName")
        private String groupName;
        @SerializedName("inviteCode")
        private String inviteCode;
        @SerializedName("inviteCodeExpireTime")
        private String inviteCodeExpireTime;
        @SerializedName("oneselfFlag")
        private int oneselfFlag;

        // Escapes backslashes and quotes so the value stays inside its JSON string
        private static String escape(String value)
        {
            if (value == null) {
                return "null";
            }
            // Backslashes are doubled before quotes are escaped. For example, a"b\c becomes a"b\\c
            // and then a\"b\\c. In the other order, the backslash added before the quote would
            // itself be doubled to a\\"b\\c, which leaves the quote ending the string.
            return value.replace("\\", "\\\\").replace("\"", "\\\"");
        }

        public String getAddGroupJson()
        {
            // Builds the create body by plain string concatenation, with each value passed through
            // escape first. For example, groupName Team A and inviteCode X1 give
            // {"groupName":"Team A","inviteCode":"X1"}.
            return "{\"groupName\":" + "\"" + escape(groupName) + "\"," + "\"inviteCode\":" + "\"" + escape(inviteCode) + "\"" + "}";
        }

        public String getUpdateGroupJson()
        {
            // Produces the same body as getAddGroupJson, plus id as an unquoted number. For
            // example, id 7 appends ,"id":7 before the closing brace. An id never set or parsed
            // stays 0 and is sent as 0.
            return "{\"groupName\":" + "\"" + escape(groupName) + "\"," + "\"inviteCode\":" + "\"" + escape(inviteCode) + "\","
                    + "\"id\":" + id + "}";
        }
        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInviteCodeExpireTime() {
            return inviteCodeExpireTime;
        }

        public int getOneselfFlag() {
            return oneselfFlag;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setInviteCodeExpireTime(String inviteCodeExpireTime) {
            this.inviteCodeExpireTime = inviteCodeExpireTime;
        }

        public void setOneselfFlag(int oneselfFlag) {
            this.oneselfFlag = oneselfFlag;
        }
    }

    public GroupInfo getData() {
        return data;
    }

    public void setData(GroupInfo data) {
        this.data = data;
    }
}
