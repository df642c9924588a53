/*
 * Parses a response whose data key is an array of groups, reusing GroupInfoBean.GroupInfo so each
 * group is read from the same keys.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserGroupInfoBean extends HttpErrorBean{
    @SerializedName("data")
    private ArrayList<GroupInfoBean.GroupInfo> data;

    public ArrayList<GroupInfoBean.GroupInfo> getData() {
        return data;
    }

    public void setData(ArrayList<GroupInfoBean.GroupInfo> data) {
        this.data = data;
    }
}
