package com.garnovex.sthcloud.common.encrypt.util;

import android.text.TextUtils;

/**
 * Checks on an encrypted request before it is decrypted.
 */
public class EncryUtil {

    /**
     * The request can be decrypted with these keys: both parts are present and the encrypted
     * key opens with the private key to an AES key of 16, 24 or 32 bytes.
     */
    public static boolean checkDecryptAndSign(String encryptText, String encryptKey, String publicKey, String privateKey) {
        if (TextUtils.isEmpty(encryptText) || TextUtils.isEmpty(encryptKey)
                || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(privateKey)) {
            return false;
        }
        try {
            int length = RSA.decrypt(encryptKey, privateKey).length();
            return length == 16 || length == 24 || length == 32;
        } catch (Exception e) {
            return false;
        }
    }
}
