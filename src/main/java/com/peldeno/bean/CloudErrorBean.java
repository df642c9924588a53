package com.peldeno.bean;

/**
 * Error answer of the cloud services, as Gson reads it: {"status": code, "info": message}.
 */
public class CloudErrorBean {

    /**
     * Status the cloud answers when the sign-in token has expired.
     */
    public static final int STATUS_TOKEN_EXPIRED = 40004;

    private int status;
    private String info;

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }

    public boolean isTokenExpired() {
        return status == STATUS_TOKEN_EXPIRED;
    }
}
