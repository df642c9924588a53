/*
 * Describes one app entry with its metadata, size, link, timestamps, int flags and a list of
 * dependency entries, each field tied to a JSON key through Gson's SerializedName. Every outer
 * field is private and reached through a plain getter and setter pair, while the nested Dependency
 * entries have no accessors at all. toString builds a readable dump of most fields.
 */
package com.garnovex.southcloud.bean.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotAppBean {
    /**
     * Dependency has only private fields and no accessors, so its values can be filled and read
     * only by reflection, such as Gson's, and not by ordinary code.
     */
    public static class Dependency {
        /**
         * Each annotation names the same key as its field, which pins the JSON key so that
         * renaming the Java field does not change what Gson reads or writes.
         */
        @SerializedName("applicationId")
        private String applicationId;

        @SerializedName("minVersion")
        private String minVersion;

        @SerializedName("id")
        private int id;

        @SerializedName("name")
        private String name;

        @SerializedName("mainIcon")
        private String mainIcon;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("mainIcon")
    private String mainIcon;

    @SerializedName("sketch")
    private String sketch;

    @SerializedName("detail")
    private String detail;

    @SerializedName("updateDetail")
    private String updateDetail;

    @SerializedName("version")
    private String version;

    @SerializedName("supplier")
    private String supplier;

    @SerializedName("img")
    private String img;

    @SerializedName("applicationId")
    private String applicationId;

    /**
     * size is a double, so a JSON number with a fraction is kept; its unit is not fixed by this
     * class.
     */
    @SerializedName("size")
    private double size;

    @SerializedName("link")
    private String link;

    @SerializedName("createdTime")
    private String createdTime;

    @SerializedName("updatedTime")
    private String updatedTime;

    /**
     * delFlag, appType and isNeedLogin are raw int codes with no constants or checks here to give
     * them meaning, and each stays 0 when its key is absent from the JSON.
     */
    @SerializedName("delFlag")
    private int delFlag;

    @SerializedName("appType")
    private int appType;

    /**
     * The list is stored as parsed and handed out by reference from getDependencies, so callers
     * share it and can change it; it stays null if the key is absent.
     */
    @SerializedName("dependencies")
    private ArrayList<HotAppBean.Dependency> dependencies;

    /**
     * Builds the string by concatenating fields in a fixed order; appType and dependencies are
     * left out, and a null string prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "HotAppBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mainIcon='" + mainIcon + '\'' +
                ", sketch='" + sketch + '\'' +
                ", detail='" + detail + '\'' +
                ", updateDetail='" + updateDetail + '\'' +
                ", version='" + version + '\'' +
                ", supplier='" + supplier + '\'' +
                ", img='" + img + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", size=" + size +
                ", link='" + link + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", updatedTime='" + updatedTime + '\'' +
                ", delFlag=" + delFlag +
                ", isNeedLogin=" + isNeedLogin +
                '}';
    }

    /**
     * Declared after toString but still an ordinary field; where a field sits in the class has no
     * effect on its accessors or on the Gson mapping.
     */
    @SerializedName("isNeedLogin")
    private int isNeedLogin;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMainIcon() {
        return mainIcon;
    }

    public String getSketch() {
        return sketch;
    }

    public String getDetail() {
        return detail;
    }

    public String getUpdateDetail() {
        return updateDetail;
    }

    public String getVersion() {
        return version;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getImg() {
        return img;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public double getSize() {
        return size;
    }

    public String getLink() {
        return link;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public int getAppType() {
        return appType;
    }

    public ArrayList<Dependency> getDependencies() {
        return dependencies;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMainIcon(String mainIcon) {
        this.mainIcon = mainIcon;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setUpdateDetail(String updateDetail) {
        this.updateDetail = updateDetail;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDependencies(ArrayList<Dependency> dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * The accessor pair for isNeedLogin drops the is prefix, so the methods are getNeedLogin and
     * setNeedLogin while the JSON key stays isNeedLogin.
     */
    public int getNeedLogin() {
        return isNeedLogin;
    }

    public void setNeedLogin(int needLogin) {
        isNeedLogin = needLogin;
    }
}
