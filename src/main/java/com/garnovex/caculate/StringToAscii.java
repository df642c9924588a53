/*
 * Static helpers that turn strings into spaced hexadecimal byte text and back, hash such text, and
 * format a checksum byte as two hex-digit characters. toHex and toHexUtil do the hex formatting
 * for the others: toHex recurses on n / 16, and toHexUtil maps a single digit 0..15 to '0'..'9' or
 * 'A'..'F'.
 */
package com.garnovex.caculate;

public class StringToAscii {

    public static String asciiToString(String value) {
        StringBuffer sbu = new StringBuffer();
        // Parses the whole value as one hex number and returns that single char, so "41" gives
        // "A"; non-hex text throws NumberFormatException.
        int num = Integer.parseInt(value, 16);
        sbu.append(String.valueOf((char) num));
        value = sbu.toString();
        return value;
    }

    public static int bkdr_hash(String buf) {

        int seed = 131; // 31 131 1313 13131 131313
        int hash = 0;
        int len = 0;
        // Splits on single spaces; a leading or doubled space yields an empty token, which makes
        // parseInt throw.
        String[] string_ = buf.split(" ");
        len = string_.length;
        for (int i = 0; i < len; i++) {
            // A zero byte adds '0' (48) instead of 0, and the multiply-add wraps on int overflow.
            // For example, "41 00" gives 65, then 65*131 + 48 = 8563.
            if (Integer.parseInt(string_[i], 16)==0) {
                hash = hash * seed + '0';
            }else {
                hash = hash * seed + Integer.parseInt(string_[i], 16);
            }
        }
        // Clears the sign bit so the hash is never negative.
        hash = hash & 0x7FFFFFFF;

        return hash;
    }

    public static String littleParseAscii(String value) {
        StringBuilder hex = new StringBuilder();
        // getBytes() uses the platform default charset, so non-ASCII text gives charset-dependent
        // bytes. Each byte is padded to two digits and followed by a space, including a trailing
        // one, so "A1" gives "41 31 ".
        byte[] bit = value.getBytes();
        for (int i = 0; i < bit.length; i++) {
            int b = bit[i] & 0xFF;
            String str = toHex(b);
            if (str.length() < 2) {
                str = "0" + str;
            }
            hex.append(str).append(" ");
        }
        return hex.toString();
    }

    //字符转ASCLL码
    public static String parseAscii(String value) {
        StringBuilder sb = new StringBuilder();
        byte[] bit = value.getBytes();
        for (int i = 0; i < bit.length; i++) {
            int b = bit[i] & 0xFF;
            // Bytes are not padded and no trailing space is added, so a newline byte becomes "A",
            // not "0A".
            if (i != bit.length - 1) {
                sb.append(toHex(b));
                sb.append(" ");
            } else {
                sb.append(toHex(b));
            }
        }
        return sb.toString();
    }

    //sokkia校验码
    public static String sokkiaJiaoyan(int crc) {
        StringBuffer sbu = new StringBuffer();
        int[] yan = new int[3];
        // Each hex digit of crc becomes its ASCII code (48 + d for 0..9, 55 + d for 10..15), and
        // that code is then written as hex, so crc 63 gives "33 46". A crc above 255 makes crc /
        // 16 exceed 15 and map past 'F'.
        int ascllSB = crc / 16;
        if (ascllSB > 9) {
            ascllSB += 55;
            yan[0] = ascllSB;
        } else {
            ascllSB += 48;
            yan[0] = ascllSB;
        }
        int ascllSE = crc % 16;
        if (ascllSE > 9) {
            ascllSE += 55;
            yan[1] = ascllSE;
        } else {
            ascllSE += 48;
            yan[1] = ascllSE;
        }
        yan[2] = 0;

        sbu.append(toHex(yan[0]))
                .append(" ")
                .append(toHex(yan[1]));
        return sbu.toString();

    }

    // 得到16进制字符串: 10进制转16进制
    public static String toHex(int n) {
        StringBuilder sb = new StringBuilder();
        // Expects a non-negative n and adds no padding: 0 gives "0" and 255 gives "FF".
        if (n / 16 == 0) {
            return toHexUtil(n);
        }
        String a = toHex(n / 16);
        int b = (n = n % 16);
        sb.append(a).append(toHexUtil(b));

        return sb.toString();
    }

    /**
     * 转换每一位的16进制值
     */
    public static String toHexUtil(int n) {
        String rt = "";
        switch (n) {
            case 10:
                rt += "" + "A";
                break;
            case 11:
                rt += "" + "B";
                break;
            case 12:
                rt += "" + "C";
                break;
            case 13:
                rt += "" + "D";
                break;
            case 14:
                rt += "" + "E";
                break;
            case 15:
                rt += "" + "F";
                break;
            default:
                rt += "" + n;

        }
        return rt;
    }
}
