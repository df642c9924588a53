package com.garnovex.liboda.jni;

/**
 * Stand-in for the Java side of the DWG reading library's application services (native library
 * not available on this host). It has no drawing engine: an ASCII DXF opens through OdaDrawings
 * (its entities are read); a DWG or any other file, and create, yield handle 0, so
 * Database.isValid() is false and TeighaDWGJni.open reports that the file cannot be read.
 */
public class AppServicesJni {

    /** Nothing to set up without the native engine. */
    public static void init() {
    }

    /** Nothing to release without the native engine. */
    public static void finit() {
    }

    /** No new database can be made: handle 0 (invalid). */
    public static long create() {
        return 0;
    }

    /** An ASCII DXF opens (its handle); anything else gives handle 0 (invalid). */
    public static long open(String filePath, int shareMode) {
        return OdaDrawings.open(filePath);
    }
}
