package com.peldeno.aes;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-CBC with PKCS5 padding on raw bytes, in the salted form: "Salted__", an 8-byte random
 * salt, then the cipher text. The 32-byte key and 16-byte IV come from the pass key and the salt
 * (MD5 rounds, as OpenSSL derives them), so the same pass key gives a new cipher text each time.
 */
public abstract class AbstractAes256 {

    private static final byte[] SALTED = "Salted__".getBytes(StandardCharsets.US_ASCII);
    private static final int SALT_LENGTH = 8;
    private static final int KEY_LENGTH = 32;
    private static final int IV_LENGTH = 16;

    /**
     * AES256加密
     *
     * @param input    数据
     * @param passphrase 密钥
     * @return "Salted__" + salt + cipher text
     */
    protected static byte[] _encrypt(byte[] input, byte[] passphrase) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException
    {
        byte[] salt = new byte[SALT_LENGTH];
        new SecureRandom().nextBytes(salt);
        byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, passphrase, salt).doFinal(input);
        byte[] result = new byte[SALTED.length + SALT_LENGTH + cipherText.length];
        System.arraycopy(SALTED, 0, result, 0, SALTED.length);
        System.arraycopy(salt, 0, result, SALTED.length, SALT_LENGTH);
        System.arraycopy(cipherText, 0, result, SALTED.length + SALT_LENGTH, cipherText.length);
        return result;
    }

    /**
     * AES256解密
     *
     * @param input    "Salted__" + salt + cipher text, as _encrypt gives it
     * @param passphrase 密钥
     * @return 解密后的数据
     */
    protected static byte[] _decrypt(byte[] input, byte[] passphrase) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException
    {
        if (input.length < SALTED.length + SALT_LENGTH
                || !Arrays.equals(SALTED, Arrays.copyOfRange(input, 0, SALTED.length))) {
            throw new IllegalArgumentException("not salted data");
        }
        byte[] salt = Arrays.copyOfRange(input, SALTED.length, SALTED.length + SALT_LENGTH);
        return cipher(Cipher.DECRYPT_MODE, passphrase, salt)
                .doFinal(input, SALTED.length + SALT_LENGTH, input.length - SALTED.length - SALT_LENGTH);
    }

    private static Cipher cipher(int mode, byte[] passphrase, byte[] salt) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException
    {
        // Key and IV: D1 = MD5(pass + salt), Dn = MD5(Dn-1 + pass + salt), concatenated.
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] keyAndIv = new byte[KEY_LENGTH + IV_LENGTH];
        byte[] block = new byte[0];
        for (int filled = 0; filled < keyAndIv.length; ) {
            md5.update(block);
            md5.update(passphrase);
            md5.update(salt);
            block = md5.digest();
            int n = Math.min(block.length, keyAndIv.length - filled);
            System.arraycopy(block, 0, keyAndIv, filled, n);
            filled += n;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyAndIv, 0, KEY_LENGTH, "AES"),
                new IvParameterSpec(keyAndIv, KEY_LENGTH, IV_LENGTH));
        return cipher;
    }
}
