/*
 * Converts between Java values and byte arrays: chars as two big-endian bytes, ints, longs, floats
 * and doubles as little-endian bytes at an offset, and char arrays and names as UTF-8. Readers and
 * writers come in pairs, so getByteArray(int) undoes getInt, getByteArray(double) undoes getDouble
 * and charToByte undoes byteToChar. All methods are static and share no state.
 */
package com.garnovex.core.transform.compatible.cct;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;

public class Common {

	/**
	 * b[0] is the high byte, and masking with 0xFF stops sign extension, so {0x12, (byte)0xAB}
	 * gives 0x12AB.
	 */
	public static char byteToChar(byte[] b) 
	{
	    return (char) (((b[0] & 0xFF) << 8) | (b[1] & 0xFF));
	}
	  
	 /**
	  * 将char[]转为byte[]
	  * @param cbuf
	  * @return
	  */
	 public static byte[] getByteArray(char[] cbuf){ 
	  Charset cs = Charset.forName ("UTF-8"); 
	  CharBuffer cb = CharBuffer.allocate (cbuf.length); 
	  cb.put (cbuf); 
	  ((Buffer) cb).flip(); 
	  ByteBuffer bb = cs.encode (cb); 
	  
	  // Only the encoded bytes are copied, because the encoder's buffer may have spare capacity.
	  byte[] bytes = new byte[bb.remaining()];
	  bb.get(bytes);
	  return bytes;
	 } 
	  
	 /**
	      * 将byte[]转为char[];
	      * @param bytes
	      * @return
	      */
	 public static char[] getChars (byte[] bytes) {
	          Charset cs = Charset.forName ("UTF-8");
	          ByteBuffer bb = ByteBuffer.allocate (bytes.length);
	          bb.put (bytes);
	          ((Buffer) bb).flip ();
	          CharBuffer cb = cs.decode (bb);
	          return cb.toString().toCharArray();
	 }

	/**
	 * A stored name: the bytes up to the first zero (or the end), read as UTF-8, as
	 * getByteArray(char[]) writes them.
	 */
	public static String getName(byte[] bytes) {
		int n = 0;
		while (n < bytes.length && bytes[n] != 0)
			n++;
		return new String(bytes, 0, n, Charset.forName("UTF-8"));
	}

	public static int getInt(byte[] byteArray, int i) {
		// Byte i is the lowest and i+3 the highest; each mask drops sign extension, so the bytes
		// 01 00 00 80 (hex) give 0x80000001.
		return (byteArray[i+3] << 24 & 0xFF000000 | byteArray[i+2] << 16 & 0x00FF0000 | byteArray[i+1] << 8 & 0x0000FF00| byteArray[i+0] & 0x000000FF);
	}
	public static long getLong(byte[] byteArray,int i) {
		return ((long) byteArray[i+7] << 56 & 0xFF00000000000000l 
				| (long) byteArray[i+6] << 48 & 0x00FF000000000000l
				| (long) byteArray[i+5] << 40 & 0x0000FF0000000000l 
				| (long) byteArray[i+4] << 32 & 0x000000FF00000000l
				| (long) byteArray[i+3] << 24 & 0x00000000FF000000l 
				| (long) byteArray[i+2] << 16 & 0x0000000000FF0000l
				| (long) byteArray[i+1] << 8 & 0x000000000000FF00l 
				| byteArray[i+0] & 0x00000000000000FFl);
	}
	public static float getFloat(byte[] byteArray,int i) {
		return Float.intBitsToFloat(getInt(byteArray,i));
	}

	public static double getDouble(byte[] byteArray,int i) {
		return Double.longBitsToDouble(getLong(byteArray,i));
	}

	public static byte[] getByteArray(double value)
    {       
        long data = Double.doubleToRawLongBits(value);   
        byte[] byteArray = new byte[8];
        for (int i = 0; i < byteArray.length; i++)
        {
        	// Byte i takes bits 8*i to 8*i+7, lowest first, which is the order getLong reads back.
        	byteArray[i] = (byte)((data >> 8*i)  & 0xFF);
        }
        return byteArray;
    }
	public static byte[] charToByte(char cA){
        byte byteA[] = new byte[2];
        byteA[1] = (byte)((cA & 0x00FF));
        byteA[0] = (byte)((cA & 0xFF00) >> 8);
        return byteA;
	    }
	
	// little-endian, the counterpart of getInt
	public static byte[] getByteArray(int value)
    {       

        byte[] byteArray = new byte[4];
        byteArray[0] = (byte)(value & 0x000000FF);
        byteArray[1] = (byte)((value & 0x0000FF00) >> 8);
        byteArray[2] = (byte)((value & 0x00FF0000) >> 16);
        byteArray[3] = (byte)((value & 0xFF000000) >>> 24);
        return byteArray;
    }

}
