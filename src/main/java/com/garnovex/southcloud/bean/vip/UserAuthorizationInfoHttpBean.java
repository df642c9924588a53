/*
 * Package-private wrapper that adds one member authorization record, read from the data key, to
 * what HttpErrorBean supplies; only classes in this package can use it.
 */
package com.garnovex.southcloud.bean.vip;

import com.google.gson.annotations.SerializedName;
import com.garnovex.southcloud.bean.HttpErrorBean;

class UserAuthorizationInfoHttpBean extends HttpErrorBean {
    public MemberAuthorizationInfoListBean getData() {
        return data;
    }

    public void setData(MemberAuthorizationInfoListBean data) {
        this.data = data;
    }

    @SerializedName("data")
    private MemberAuthorizationInfoListBean data;
}
