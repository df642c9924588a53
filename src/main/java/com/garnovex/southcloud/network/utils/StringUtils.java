/*
 * String helpers: an emptiness test that also treats the literal text null as empty, random codes
 * of letters and digits, a mobile number pattern check, and AES encryption with Base64 output.
 */
package com.garnovex.southcloud.network.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.spec.IvParameterSpec;

public class StringUtils {
    public static boolean isEmpty(String str) {

        // Whitespace-only strings and exactly "null" or "NULL" count as empty, while "Null" does
        // not.
        if (str == null) {
            return true;
        }
        if (str.trim().isEmpty()) {
            return true;
        }
        if ("null".equals(str) || "NULL".equals(str)) {
            return true;
        }
        return false;
    }


    /**
     * lowercase holds the 26 letters and capital holds the ten digits, and getRandomString draws
     * from them.
     */
    private static final String lowercase = "qwertyuiopasdfghjklzxcvbnm";
    private static final String capital = "0123456789";

    /**
     * The first half is letters and the rest digits, without shuffling. Length 5 gives 2 letters
     * then 3 digits, such as "qa905", and an odd length gets the extra character as a digit.
     */
    public static String getRandomString(int length) {
        int passLowercase = length / 2;
        int passNumber = length - passLowercase;

        Random rnd = new Random();
        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < passLowercase; ++i) {
            sb.append(lowercase.charAt(rnd.nextInt(lowercase.length())));
        }

        for (int i = 0; i < passNumber; ++i) {
            sb.append(capital.charAt(rnd.nextInt(capital.length())));
        }

        return sb.toString();
    }

    public static boolean isChinaPhoneLegal(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Matches 11 digits that start with 1 and have 3 to 9 as the second digit. "13800000000"
        // matches and "12000000000" does not.
        String regExp = "^[1][3456789][0-9]{9}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);

        return m.matches();
    }

    private static String padString(String source) {
        // Pads with spaces up to the next multiple of 16 bytes, counted in the default charset. 5
        // bytes get 11 spaces, and input already a multiple of 16 still gets 16 more.
        int paddingLength = (16 - source.getBytes().length % 16);
        for (int i = 0; i < paddingLength; i++) {
            source += " ";
        }
        return source;
    }

    /**
     * CBC with NoPadding needs input whose length is a multiple of 16, which padString provides.
     * The same constant supplies both key and IV, and the cipher bytes are Base64-encoded.
     */
    public static String aesEncryption(String str) {
        return EncodeUtils.base64Encode2String(EncryptUtils.encryptAES(
                padString(str).getBytes(),
                "AES_KEY_16_BYTES".getBytes(),
                "AES/CBC/NoPadding",
                new IvParameterSpec("AES_KEY_16_BYTES".getBytes()).getIV()));
    }
}
