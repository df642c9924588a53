/*
 * Gson model of a response whose "data" array holds the same Activation records that
 * ActivationBean parses; the list is null when "data" is absent.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivationListBean extends HttpErrorBean {

    @SerializedName("data")
    private List<ActivationBean.Activation> data;

    public List<ActivationBean.Activation> getData() {
        return data;
    }

    public void setData(List<ActivationBean.Activation> data) {
        this.data = data;
    }

}
