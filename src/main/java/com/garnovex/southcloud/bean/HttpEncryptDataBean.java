/*
 * Carries a pair of strings, encryptKey and encryptText, mapped by Gson to and from those JSON
 * keys. Unlike the other beans here, it does not extend HttpErrorBean and has no data field.
 */
package com.garnovex.southcloud.bean;

import com.google.gson.annotations.SerializedName;

public class HttpEncryptDataBean {
    public String getEncryptKey() {
        return encryptKey;
    }

    public String getEncryptText() {
        return encryptText;
    }

    @SerializedName("encryptKey")
    private String encryptKey;

    @SerializedName("encryptText")
    private String encryptText;

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setEncryptText(String encryptText) {
        this.encryptText = encryptText;
    }
}
