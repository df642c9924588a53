package com.garnovex.sthcloud.common.encrypt.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA (PKCS1 padding) with Base64 keys: public keys in X.509, private keys in PKCS#8 encoding.
 */
public class RSA {
    public static final String PUBLIC_KEY = "publicKey";
    public static final String PRIVATE_KEY = "privateKey";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * 私钥解密
     *
     * @param base64Cipher 密文（Base64）
     * @param privateKey   私钥（Base64）
     * @return 明文（UTF-8）
     */
    public static String decrypt(String base64Cipher, String privateKey) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPrivateKey key = (RSAPrivateKey) keyFactory.generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.decode(base64Cipher, Base64.NO_WRAP);
        int block = key.getModulus().bitLength() / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * 生成2048位密钥对
     *
     * @return PUBLIC_KEY、PRIVATE_KEY 两项（Base64），生成失败时为空
     */
    public static Map<String, String> generateKeyPair() {
        Map<String, String> keyMap = new HashMap<>();
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.generateKeyPair();
            keyMap.put(PUBLIC_KEY, Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP));
            keyMap.put(PRIVATE_KEY, Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyMap;
    }
}
