/*
 * Parses a menu permission tree. The data field is a list of top-level PermissionInfo nodes, and
 * each node's children list holds nodes of the same type. Gson therefore builds the whole nested
 * tree in one parse, to whatever depth the JSON has. Nodes also carry parentId, so a tree can be
 * walked down through children or matched upward by id. The code here does neither and keeps both
 * exactly as received.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuPermissionBean extends HttpErrorBean{

    public static class PermissionInfo {
        @SerializedName("id")
        private int id;
        /**
         * A leaf either has no children key, which leaves this null, or an empty array, which
         * gives an empty list. Anything walking the tree meets both cases.
         */
        @SerializedName("children")
        private ArrayList<PermissionInfo> children;
        /**
         * hasChildren is a String, not a boolean, and is stored apart from children. Nothing
         * checks it against whether the children list is empty.
         */
        @SerializedName("hasChildren")
        private String hasChildren;
        @SerializedName("icon")
        private String icon;
        @SerializedName("keepAlive")
        private String keepAlive;
        @SerializedName("label")
        private String label;
        @SerializedName("name")
        private String name;
        @SerializedName("parentId")
        private int parentId;
        @SerializedName("path")
        private String path;
        @SerializedName("permission")
        private String permission;
        /**
         * sort is stored as received. Nothing here orders data or children by it, so lists keep
         * the order of the JSON array.
         */
        @SerializedName("sort")
        private int sort;
        /**
         * spread is the only boolean field in this node, so its getter is isSpread rather than a
         * get method; an absent key reads false.
         */
        @SerializedName("spread")
        private boolean spread;
        @SerializedName("type")
        private String type;

        public ArrayList<PermissionInfo> getChildren() {
            return children;
        }

        public String getHasChildren() {
            return hasChildren;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getKeepAlive() {
            return keepAlive;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public int getParentId() {
            return parentId;
        }

        public String getPath() {
            return path;
        }

        public String getPermission() {
            return permission;
        }

        public int getSort() {
            return sort;
        }

        public boolean isSpread() {
            return spread;
        }

        public String getType() {
            return type;
        }

        public void setChildren(ArrayList<PermissionInfo> children) {
            this.children = children;
        }

        public void setHasChildren(String hasChildren) {
            this.hasChildren = hasChildren;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeepAlive(String keepAlive) {
            this.keepAlive = keepAlive;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSpread(boolean spread) {
            this.spread = spread;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


    @SerializedName("data")
    private ArrayList<PermissionInfo> data;

    public ArrayList<PermissionInfo> getData() {
        return data;
    }

    public void setData(ArrayList<PermissionInfo> data) {
        this.data = data;
    }
}
