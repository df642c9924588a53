package com.garnovex.liboda.jni;

/**
 * Static JNI entry points. Every handle is a raw long passed straight to native code, and the Java
 * side checks nothing.
 */
public class CommonJni {
    public static native void deletePointer(long nPointer);
    public static native long objectId(long nHandle);
    public static native  boolean isErased(long nHandle);
    public static native  void erase(long nHandle, boolean bEraseIt);
    public static native  long safeOpen(long nHandle, int nOpenMode);
    public static native  void upgradeOpen(long nHandle);
    public static native void  downgradeOpen(long nHandle);

    public static native boolean  dbObjectIterator_hasNext(long nHandle);
    public static native long   dbObjectIterator_next(long nHandle);
}
