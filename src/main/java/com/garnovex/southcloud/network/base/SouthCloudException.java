package com.garnovex.southcloud.network.base;

/**
 * A reply whose "code" is not 0 and that carries an "errorCode".
 */
public class SouthCloudException extends Exception {
    private final int code;
    private final int errorCode;

    public SouthCloudException(int code, int errorCode, String msg) {
        super(msg);
        this.code = code;
        this.errorCode = errorCode;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
