package com.peldeno.aes.legacy;

import android.util.Base64;

import com.peldeno.aes.AbstractAes256;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Same contract as com.peldeno.aes.Aes256, except that encoding goes through android.util.Base64,
 * always called with flag 2 (NO_WRAP).
 */
public class Aes256 extends AbstractAes256 {

    /**
     * AES256解密
     *
     * @param pData    数据
     * @param pPassKey 密钥
     * @return 解密后的数据
     * @throws InvalidAlgorithmParameterException 非法参数异常
     * @throws InvalidKeyException 非法密钥异常
     * @throws   NoSuchAlgorithmException 非法算法异常
     * @throws     BadPaddingException 非法填充异常
     * @throws IllegalBlockSizeException 非法块异常
     * @throws NoSuchPaddingException 非法在填充异常
     */
    public static String decrypt(String pData, String pPassKey) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException
    {
        // pData must be Base64 text in the form this package's Base64 accepts with flag 2. Encode
        // and decode must pass the same flag; changing 2 on one side only yields text the other
        // side cannot read back. Plain bytes are read as UTF-8.
        return new String(_decrypt(Base64.decode(pData, 2),
                pPassKey.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    }

    /**
     * AES256加密
     *
     * @param pData    数据
     * @param pPassKey 密钥
     * @return 加密后的数据
     * @throws InvalidAlgorithmParameterException 非法参数异常
     * @throws InvalidKeyException 非法密钥异常
     * @throws   NoSuchAlgorithmException 非法算法异常
     * @throws     BadPaddingException 非法填充异常
     * @throws IllegalBlockSizeException 非法块异常
     * @throws NoSuchPaddingException 非法在填充异常
     */
    public static String encrypt(String pData, String pPassKey) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException
    {
        // The pass key is passed on as its UTF-8 bytes, with nothing else done to it in this
        // method. The Base64 output uses flag 2, matching decrypt(String, String).
        return Base64.encodeToString(_encrypt(pData.getBytes(StandardCharsets.UTF_8),
                pPassKey.getBytes(StandardCharsets.UTF_8)), 2);
    }

    /**
     * AES256解密
     *
     * @param pData    数据
     * @param pPassKey 密钥
     * @return 解密后的数据
     * @throws InvalidAlgorithmParameterException 非法参数异常
     * @throws InvalidKeyException 非法密钥异常
     * @throws   NoSuchAlgorithmException 非法算法异常
     * @throws     BadPaddingException 非法填充异常
     * @throws IllegalBlockSizeException 非法块异常
     * @throws NoSuchPaddingException 非法在填充异常
     */
    public static byte[] decrypt(byte[] pData, byte[] pPassKey) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException
    {
        // pData is Base64 text held in bytes, not raw ciphertext, and it is decoded with flag 2
        // before _decrypt.
        return _decrypt(Base64.decode(pData, 2), pPassKey);
    }

    /**
     * AES256加密
     *
     * @param pData    数据
     * @param pPassKey 密钥
     * @return 加密后的数据
     * @throws InvalidAlgorithmParameterException 非法参数异常
     * @throws InvalidKeyException 非法密钥异常
     * @throws   NoSuchAlgorithmException 非法算法异常
     * @throws     BadPaddingException 非法填充异常
     * @throws IllegalBlockSizeException 非法块异常
     * @throws NoSuchPaddingException 非法在填充异常
     */
    public static byte[] encrypt(byte[] pData, byte[] pPassKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException
    {
        // Returns Base64 text as bytes, not raw ciphertext, encoded with the same flag 2 that
        // decrypt(byte[], byte[]) decodes with.
        return Base64.encode(_encrypt(pData, pPassKey), 2);
    }
}
