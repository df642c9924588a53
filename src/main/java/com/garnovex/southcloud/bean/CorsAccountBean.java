/*
 * Gson model of a response that declares its own code, msg and data fields rather than extending
 * HttpErrorBean. data holds one account record made of five strings.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

public class CorsAccountBean {
    /**
     * Boxed, so a response without "code" leaves null.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private CorsAccountInfo data;
    @SerializedName("msg")
    private String msg;

    public Integer getCode() {
        return code;
    }

    public CorsAccountInfo getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(CorsAccountInfo data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class CorsAccountInfo {

        private String corsAccount = "";
        private String userName = "";
        private String applyTime = "";
        private String expireTime = "";
        private String returnInformation = "";

        public String getApplyTime() {
            return applyTime;
        }

        public String getCorsAccount() {
            return corsAccount;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getReturnInformation() {
            return returnInformation;
        }

        public String getUserName() {
            return userName;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setCorsAccount(String corsAccount) {
            this.corsAccount = corsAccount;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setReturnInformation(String returnInformation) {
            this.returnInformation = returnInformation;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
