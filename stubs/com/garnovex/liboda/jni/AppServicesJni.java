package com.garnovex.liboda.jni;

/**
 * Stand-in for the Java side of the DWG reading library's application services (native library
 * not available on this host). It has no drawing engine: every open or create yields handle 0, so
 * Database.isValid() is false, TeighaDWGJni.open reports that the file cannot be read and no
 * entities are returned.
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

    /** No drawing can be read: handle 0 (invalid), whatever the file. */
    public static long open(String filePath, int shareMode) {
        return 0;
    }
}
