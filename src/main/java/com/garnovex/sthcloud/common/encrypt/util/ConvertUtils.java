package com.garnovex.sthcloud.common.encrypt.util;

import java.nio.charset.StandardCharsets;

/**
 * Hex text conversions.
 */
public class ConvertUtils {

    /**
     * "e4bda0" -> the UTF-8 text of those bytes
     */
    public static String hexStringToString(String hex) {
        if (hex == null) {
            return null;
        }
        String s = hex.trim();
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
