package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every server reply: code 0 is success; msg is the server's message and
 * errorCode the detailed error number when there is one.
 */
public class HttpErrorBean {
    @SerializedName("code")
    private int code;
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
