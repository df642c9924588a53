package com.garnovex.liboda.jni;

/**
 * Stand-in for the Java side of the DWG reading library's block table calls (native library not
 * available on this host). No block table can be opened here (AppServicesJni yields no valid
 * database), so these answer as for an empty table: no iterator (handle 0) and no appended id (0).
 */
public class BlockTableJni {

    /** No entity iterator: handle 0, which iterates nothing. */
    public static long newIterator(long blockTable) {
        return 0;
    }

    /** Nothing is appended: object id 0. */
    public static long appendEntity(long blockTable, long entity, long database) {
        return 0;
    }
}
