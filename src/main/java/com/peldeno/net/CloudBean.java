package com.peldeno.net;

/**
 * Reply of cassData/add: code 200 is success.
 */
public class CloudBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
