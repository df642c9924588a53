package com.garnovex.liboda.jni;

/**
 * Static native calls on a database handle. Table opens take an int open mode and return another
 * long handle.
 * The calls the program reaches when it reads a drawing go to OdaDrawings (stubs/), which
 * stands in for the native library.
 */
public class DatabaseJni {
    public static native long textStyleTableId(long database);
    public static long openBlockTable(long database, String symbolName, int openMode) {
        return OdaDrawings.openBlockTable(database);
    }
    public static native long openLayerTable(long database, int openMode);
    public static native long openTextStyleTable(long database, int openMode);
    public static native long openLineTypeTable(long database, int openMode);
    public static native void save(long database, String fileName);
    public static native void writeFile(long database, String fileName, int fileType, int fileVersion);
}
