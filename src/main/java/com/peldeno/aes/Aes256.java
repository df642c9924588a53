package com.peldeno.aes;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Static text and byte wrappers around the inherited _encrypt and _decrypt. java.util.Base64 is
 * the transport form, and UTF-8 is used for both text and the pass key.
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
        // pData must be standard Base64 with no line breaks or other non-alphabet characters, or
        // the decoder throws IllegalArgumentException before any decryption. A null pData or
        // pPassKey throws NullPointerException. The plain bytes are read back as UTF-8.
        return new String(_decrypt(Base64.getDecoder().decode(pData),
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
        // The pass key is passed on as its UTF-8 bytes, with nothing else done to it here. The
        // result is padded standard Base64 without line breaks, which is the form decrypt(String,
        // String) accepts.
        return Base64.getEncoder().encodeToString(_encrypt(pData.getBytes(StandardCharsets.UTF_8),
                pPassKey.getBytes(StandardCharsets.UTF_8)));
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
        // pData is Base64 text held in bytes, not raw ciphertext, and it is decoded first.
        return _decrypt(Base64.getDecoder().decode(pData), pPassKey);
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
    public static byte[] encrypt(byte[] pData, byte[] pPassKey) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException
    {
        // Returns Base64 text as bytes, not raw ciphertext, so the output pairs with
        // decrypt(byte[], byte[]).
        return Base64.getEncoder().encode(_encrypt(
                pData, pPassKey));
    }
}
