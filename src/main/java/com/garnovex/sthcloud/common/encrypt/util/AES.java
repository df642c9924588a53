package com.garnovex.sthcloud.common.encrypt.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding). The key is 16, 24 or 32 bytes.
 */
public class AES {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * @return the cipher text, or null when the key or the data is unusable
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key);
    }

    /**
     * @return the plain text, or null when the key or the data is unusable
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return doFinal(Cipher.DECRYPT_MODE, data, key);
    }

    /**
     * 解密Base64编码的密文
     *
     * @param base64Text 密文（Base64）
     * @param key        密钥（UTF-8 文本）
     * @return 明文（UTF-8）
     */
    public static String decryptFromBase64(String base64Text, String key) throws Exception {
        byte[] plain = decrypt(Base64.decode(base64Text, Base64.NO_WRAP), key.getBytes(StandardCharsets.UTF_8));
        if (plain == null) {
            throw new Exception("AES decrypt failed");
        }
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] doFinal(int mode, byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
