/*
 * Parses a paged response listing software support types. The data field is a TypeData page whose
 * records list holds TypeDataRecords, each with a type flag, suffix, description, template and
 * audit fields. The page counters total, size and pages and the three boolean switches are stored
 * exactly as the JSON gives them. Nothing here derives pages from total and size, or checks
 * records against them. Gson fills the nested objects in one parse, and a missing data or records
 * key leaves that reference null.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SoftwareSupportTypeBean extends HttpErrorBean{

    public static class TypeDataRecords{
        @SerializedName("id")
        private int id; //主键ID
        /**
         * sourceProductNumber is an int and sourceSoftwareNameEn a String. They come from separate
         * keys, and nothing here checks that they name the same source.
         */
        @SerializedName("sourceProductNumber")
        private int sourceProductNumber; //来源产品编号
        @SerializedName("sourceSoftwareNameEn")
        private String sourceSoftwareNameEn; //来源软件英文简称
        @SerializedName("title")
        private String title; //主题
        /**
         * template is kept as an opaque String; this class neither expands nor checks it.
         */
        @SerializedName("template")
        private String template; //模板
        @SerializedName("typeFlag")
        private int typeFlag; //类型标志
        @SerializedName("typeDescription")
        private String typeDescription; //类型说明/应用范畴
        /**
         * typeSuffix is stored as sent, with no case change or trimming. Any comparison against a
         * file name sees it exactly as the JSON wrote it.
         */
        @SerializedName("typeSuffix")
        private String typeSuffix; //类型后缀
        @SerializedName("createUser")
        private String createUser; //创建人
        /**
         * The create and update audit fields are raw strings in whatever format the JSON uses;
         * nothing here parses them as dates.
         */
        @SerializedName("createTime")
        private String createTime; //创建时间
        @SerializedName("updateUser")
        private String updateUser; //更新人
        @SerializedName("updateTime")
        private String updateTime; //更新时间

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public int getId() {
            return id;
        }

        public int getSourceProductNumber() {
            return sourceProductNumber;
        }

        public String getSourceSoftwareNameEn() {
            return sourceSoftwareNameEn;
        }

        public String getTemplate() {
            return template;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeDescription() {
            return typeDescription;
        }

        public int getTypeFlag() {
            return typeFlag;
        }

        public String getTypeSuffix() {
            return typeSuffix;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSourceProductNumber(int sourceProductNumber) {
            this.sourceProductNumber = sourceProductNumber;
        }

        public void setSourceSoftwareNameEn(String sourceSoftwareNameEn) {
            this.sourceSoftwareNameEn = sourceSoftwareNameEn;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTypeDescription(String typeDescription) {
            this.typeDescription = typeDescription;
        }

        public void setTypeFlag(int typeFlag) {
            this.typeFlag = typeFlag;
        }

        public void setTypeSuffix(String typeSuffix) {
            this.typeSuffix = typeSuffix;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUser(String updateUser) {
            this.updateUser = updateUser;
        }
    }

    /**
     * Represents one page of results wrapping the record list. Its counters come from the same
     * JSON object as the list.
     */
    public static class TypeData
    {
        @SerializedName("records")
        private ArrayList<TypeDataRecords> records;
        /**
         * total, size and pages are independent ints, and none is computed from another. For
         * example, a page with 3 records can arrive with size 10 and total 0, and all three values
         * are kept as they are.
         */
        @SerializedName("total")
        private int total;
        @SerializedName("size")
        private int size;
        /**
         * searchCount, optimizeCountSql and hitCount are read as booleans through isX getters; an
         * absent key reads false.
         */
        @SerializedName("searchCount")
        private boolean searchCount;
        @SerializedName("optimizeCountSql")
        private boolean optimizeCountSql;
        @SerializedName("hitCount")
        private boolean hitCount;
        @SerializedName("pages")
        private int pages;

        public int getPages() {
            return pages;
        }

        public ArrayList<TypeDataRecords> getRecords() {
            return records;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public boolean isOptimizeCountSql() {
            return optimizeCountSql;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(ArrayList<TypeDataRecords> records) {
            this.records = records;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
    /**
     * Holds the page object, not the list itself. Entries are reached through
     * getData().getRecords(), and either step is null when the JSON omits that key.
     */
    @SerializedName("data")
    private TypeData data;

    public TypeData getData() {
        return data;
    }

    public void setData(TypeData data) {
        this.data = data;
    }
}
