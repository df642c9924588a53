package com.garnovex.liboda.jni;

/**
 * Static JNI entry points. Every handle is a raw long passed straight to native code, and the Java
 * side checks nothing.
 * The calls the program reaches when it reads a drawing go to OdaDrawings (stubs/), which
 * stands in for the native library.
 */
public class CommonJni {
    public static void deletePointer(long nPointer) {
        OdaDrawings.delete(nPointer);
    }
    public static native long objectId(long nHandle);
    public static native  boolean isErased(long nHandle);
    public static native  void erase(long nHandle, boolean bEraseIt);
    public static native  long safeOpen(long nHandle, int nOpenMode);
    public static native  void upgradeOpen(long nHandle);
    public static native void  downgradeOpen(long nHandle);

    public static boolean  dbObjectIterator_hasNext(long nHandle) {
        return OdaDrawings.hasNext(nHandle);
    }
    public static long   dbObjectIterator_next(long nHandle) {
        return OdaDrawings.next(nHandle);
    }
}
