/*
 * Converts char arrays to and from UTF-8 bytes, packs and unpacks little-endian integers, and
 * formats bytes as hexadecimal text. The frame builder uses the static helpers to lay out its
 * header fields and to log each byte.
 */
package com.peldeno.firmware;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class CommonTools {

    /**
     * char 转 byte
     */
    public byte[] charsToBytes(char[] s) {
        byte[] bytes = null;
        Charset charset = Charset.forName("UTF-8");
        CharBuffer cb = CharBuffer.allocate(s.length);
        cb.put(s);
        ((Buffer) cb).flip();
        // Flipping the buffer first makes the encoder read exactly the chars just put, and the
        // remaining count of the result is the encoded length; for example, one 'é' gives two
        // bytes.
        ByteBuffer bb = charset.encode(cb);
        bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return bytes;
    }

    /**
     * byte 转 char
     */
    public char[] bytesToChars(byte[] b) {
        char[] chars = null;
        Charset charset = Charset.forName("UTF-8");
        ByteBuffer bb = ByteBuffer.allocate(b.length);
        bb.put(b);
        ((Buffer) bb).flip();
        CharBuffer cb = charset.decode(bb);
        chars = new char[cb.remaining()];
        cb.get(chars);
        return chars;
    }



    /**
     * byte[] to int（低字节在前）
     */
    public int bytesToInt(byte[] buf) {
        // The array needs at least four bytes, and index 0 is the lowest byte, so {0x01, 0x02, 0,
        // 0} gives 0x0201 = 513; masking with 0xFF keeps negative bytes from sign-extending.
        int count = ((buf[3] & 0xFF) << 24) + ((buf[2] & 0xFF) << 16) + ((buf[1] & 0xFF) << 8) + (buf[0] & 0xFF);
        return count;
    }

    /**
     * 将int转为低字节在前，高字节在后的byte数组
     * eg: int 0x00, byte [0x00, 0x00]
     */
    public  static byte[] intToBytes(int n,int intsize) {
        byte[] b = new byte[intsize];
        // Only sizes 2 and 4 are filled, so any other size returns an all-zero array of that
        // length; for example, n = 0x1234 with size 2 gives {0x34, 0x12}.
        if(intsize == 2) {
            b[0] = (byte) (n & 0xff);
            b[1] = (byte) ((n & 0xff00) >> 8);
        }else if(intsize == 4){
            b[0] = (byte) (n & 0xff);
            b[1] = (byte) ((n & 0xff00) >> 8);
            b[2] = (byte) ((n & 0xff0000) >> 16);
            b[3] = (byte) ((n & 0xff000000) >> 24);
        }
        return b;
    }


    /**
     * 单个字节转换成两位十六进制字符串
     */
    public static String toHexString(byte b) {
        // Masking keeps the value in 0 to 255, and a single digit is zero-padded, so 0x0A becomes
        // "0a".
        String s = Integer.toHexString(b & 0xFF);
        if (s.length() == 1) {
            return "0" + s;
        } else {
            return s;
        }
    }

    public static String ByteToHexString(byte[] bArray, int length) {
        StringBuffer sb = new StringBuffer();
        int i = 0;
        // Only the first length bytes are read, so length must not exceed the array size; each
        // byte is uppercased and followed by a space, so {0x0A, 0xFF} gives "0A FF ".
        for (i = 0; i < length; i++) {
            sb.append(toHexString(bArray[i]).toUpperCase() + " ");
        }
        return sb.toString();
    }
}
