/*
 * Converts between bytes and other forms for the firmware code: hex text for logging,
 * little-endian 2- or 4-byte integers used in packet headers, and UTF-8 character arrays. The hex
 * and intToBytes helpers are static, while the int and char conversions need an instance.
 */
package com.garnovex.moudleCollect.firmware;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class CommonTools {

    /**
     * Writes only the first length bytes, each as two upper-case hex digits followed by a space,
     * so {0x0A, 0xFF} with length 2 gives "0A FF ". A length above data.length throws.
     */
    public static String ByteToHexString(byte[] data, int length){
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(toHexString(data[i]).toUpperCase() + " ");
        }
        return sb.toString();
    }
    /**
     * The int to bytes.
     * int转换位byte数组
     *
     * @param u       u
     * @param bit_num the bit_num 2或者4，低位在前，高位在后
     * @return the byte [ ]
     */
    public static byte[] intToBytes(int u, int bit_num) {
        // The low byte comes first, so 0x0102 with bit_num 2 gives {0x02, 0x01}. Any bit_num other
        // than 2 or 4 returns an all-zero array of that size.
        byte[] buf = new byte[bit_num];
        if (bit_num == 2) {
            buf[0] = (byte) (u & 0x000000FF);
            buf[1] = (byte) ((u & 0x0000FF00) >> 8);
        } else if (bit_num == 4) {
            buf[0] = (byte) (u & 0x000000FF);
            buf[1] = (byte) ((u & 0x0000FF00) >> 8);
            buf[2] = (byte) ((u & 0x00FF0000) >> 16);
            buf[3] = (byte) ((u & 0xFF000000) >> 24);
        }
        return buf;
    }

    public static String toHexString(byte b) {
        // Masking with 0xFF stops sign extension, so (byte) -1 gives "ff" rather than "ffffffff".
        // A single digit gets a leading zero, so 0x0A gives "0a".
        String s = Integer.toHexString(b & 0xFF);
        return s.length() == 1 ? "0" + s : s;
    }

    public char[] bytesToChars(byte[] bytes) {
        Charset cs = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.put(bytes);
        ((Buffer) bb).flip();
        CharBuffer cb = cs.decode(bb);
        char[] out = new char[cb.remaining()];
        cb.get(out);
        return out;
    }

    public int bytesToInt(byte[] arr) {
        // This is the inverse of intToBytes(u, 4): arr must hold at least four bytes, and arr[0]
        // is the lowest byte.
        int iRet = (arr[3] & 0xFF) << 24 | (arr[2] & 0xFF) << 16 | (arr[1] & 0xFF) << 8 | (arr[0] & 0xFF);
        return iRet;
    }

    public byte[] charsToBytes(char[] chars) {
        Charset cs = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(chars.length);
        cb.put(chars);
        ((Buffer) cb).flip();
        ByteBuffer bb = cs.encode(cb);
        byte[] out = new byte[bb.remaining()];
        bb.get(out);
        return out;
    }
}
