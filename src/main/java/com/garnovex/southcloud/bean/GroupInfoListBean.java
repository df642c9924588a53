/*
 * Parses a paged list of groups. Here data holds a Records object whose records list reuses
 * GroupInfoBean.GroupInfo, next to the total and size counters. Values are stored as received;
 * nothing here checks the list length against size or total.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupInfoListBean extends HttpErrorBean{

    public static class Records{
        @SerializedName("records")
        private ArrayList<GroupInfoBean.GroupInfo> records;
        @SerializedName("total")
        private int total;
        @SerializedName("size")
        private int size;

        /**
         * Lets code build a Records directly; Gson fills the fields itself when parsing and does
         * not need this constructor. The list argument is stored by reference, not copied.
         */
        public Records(ArrayList<GroupInfoBean.GroupInfo> records, int total, int size)
        {
            this.records = records;
            this.total = total;
            this.size = size;
        }

        public ArrayList<GroupInfoBean.GroupInfo> getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public void setRecords(ArrayList<GroupInfoBean.GroupInfo> records) {
            this.records = records;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    @SerializedName("data")
    private Records data;

    public Records getData() {
        return data;
    }

    public void setData(Records data) {
        this.data = data;
    }
}
