/*
 * Wraps a native byte-buffer transformer. setKey hands a key array to the native object. Decrypt
 * and UnDecrypt each pass a buffer and a length and return the native result as a Java byte array.
 * Instances built with the public constructor own the native object and free it through delete.
 */
package com.garnovex.southcxxlib.encrypt;

public class CEncryptArithmetic {

    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected CEncryptArithmetic(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(CEncryptArithmetic obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * bufLen is passed separately from the array rather than taken from buffer.length.
     */
    public byte[] Decrypt(byte[] buffer, int bufLen) {
        return southencryptJNI.CEncryptArithmetic_Decrypt(swigCPtr, this, buffer, bufLen);
    }

    public byte[] UnDecrypt(byte[] buffer, int bufLen) {
        return southencryptJNI.CEncryptArithmetic_UnDecrypt(swigCPtr, this, buffer, bufLen);
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                southencryptJNI.delete_CEncryptArithmetic(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public void setKey(byte[] key) {
        southencryptJNI.CEncryptArithmetic_setKey(swigCPtr, this, key);
    }

    public CEncryptArithmetic() {
        this(southencryptJNI.new_CEncryptArithmetic(), true);
    }

}
