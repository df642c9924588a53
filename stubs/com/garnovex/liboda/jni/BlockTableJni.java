package com.garnovex.liboda.jni;

/**
 * Stand-in for the Java side of the DWG reading library's block table calls (native library not
 * available on this host). The model space of an opened DXF (OdaDrawings) iterates its entities;
 * nothing can be appended (id 0).
 */
public class BlockTableJni {

    /** An iterator over the table's entities; handle 0 (iterates nothing) for no table. */
    public static long newIterator(long blockTable) {
        return OdaDrawings.newIterator(blockTable);
    }

    /** Nothing is appended: object id 0. */
    public static long appendEntity(long blockTable, long entity, long database) {
        return 0;
    }
}
