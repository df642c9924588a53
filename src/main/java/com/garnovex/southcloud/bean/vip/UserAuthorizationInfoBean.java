/*
 * Combines a server time with two lists of authorization records, one for members and one for
 * software, each read from an explicitly named JSON key. Each list has two getter names and two
 * setter names that all reach the same field.
 */
package com.garnovex.southcloud.bean.vip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserAuthorizationInfoBean {
    /**
     * The Java field name ends in Bean but the annotation keeps the JSON key without it, so Gson
     * reads memberAuthorizationInfoList into this field.
     */
    @SerializedName(value = "memberAuthorizationInfoList")
    private List<MemberAuthorizationInfoListBean> memberAuthorizationInfoListBean;
    @SerializedName(value = "serverTime")
    private long serverTime;
    @SerializedName(value = "softwareAuthorizationInfoList")
    private List<SoftwareAuthorizationInfoListBean> softwareAuthorizationInfoListBean;

    /**
     * getMemberAuthorizationInfoList and getMemberAuthorizationInfoListBean return the same field,
     * so either name works, and a value set through one setter name is seen by both getters.
     */
    public List<MemberAuthorizationInfoListBean> getMemberAuthorizationInfoList() {
        return memberAuthorizationInfoListBean;
    }

    public List<MemberAuthorizationInfoListBean> getMemberAuthorizationInfoListBean() {
        return memberAuthorizationInfoListBean;
    }

    public long getServerTime() {
        return serverTime;
    }

    public List<SoftwareAuthorizationInfoListBean> getSoftwareAuthorizationInfoList() {
        return softwareAuthorizationInfoListBean;
    }

    public List<SoftwareAuthorizationInfoListBean> getSoftwareAuthorizationInfoListBean() {
        return softwareAuthorizationInfoListBean;
    }

    public void setMemberAuthorizationInfoList(List<MemberAuthorizationInfoListBean> memberAuthorizationInfoListBean) {
        this.memberAuthorizationInfoListBean = memberAuthorizationInfoListBean;
    }

    public void setMemberAuthorizationInfoListBean(List<MemberAuthorizationInfoListBean> memberAuthorizationInfoListBean) {
        this.memberAuthorizationInfoListBean = memberAuthorizationInfoListBean;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Both software setters assign the same field, so whichever runs last wins.
     */
    public void setSoftwareAuthorizationInfoList(List<SoftwareAuthorizationInfoListBean> softwareAuthorizationInfoListBean) {
        this.softwareAuthorizationInfoListBean = softwareAuthorizationInfoListBean;
    }

    public void setSoftwareAuthorizationInfoListBean(List<SoftwareAuthorizationInfoListBean> softwareAuthorizationInfoListBean) {
        this.softwareAuthorizationInfoListBean = softwareAuthorizationInfoListBean;
    }
}
