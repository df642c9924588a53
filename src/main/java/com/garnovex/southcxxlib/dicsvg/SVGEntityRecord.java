/*
 * Wraps a native record struct holding an entity id, a record id and a reserve string. Each getter
 * and setter forwards the held pointer to southdicsvgJNI, so the values live only on the native
 * side. The public constructor allocates a native instance that this object owns, and delete or
 * finalize releases it.
 */
package com.garnovex.southcxxlib.dicsvg;

public class SVGEntityRecord {

    /**
     * True only when this wrapper must free the native struct; delete clears it before freeing, so
     * the free happens at most once.
     */
    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected SVGEntityRecord(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0, which is what the native call then receives.
     */
    protected static long getCPtr(SVGEntityRecord obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                southdicsvgJNI.delete_SVGEntityRecord(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public short getIdOfEntity() {
        return southdicsvgJNI.SVGEntityRecord_idOfEntity_get(swigCPtr, this);
    }

    public int getIdOfRecord() {
        return southdicsvgJNI.SVGEntityRecord_idOfRecord_get(swigCPtr, this);
    }

    public String getReserve() {
        return southdicsvgJNI.SVGEntityRecord_reserve_get(swigCPtr, this);
    }

    public void setIdOfEntity(short value) {
        southdicsvgJNI.SVGEntityRecord_idOfEntity_set(swigCPtr, this, value);
    }

    public void setIdOfRecord(int value) {
        southdicsvgJNI.SVGEntityRecord_idOfRecord_set(swigCPtr, this, value);
    }

    public void setReserve(String value) {
        southdicsvgJNI.SVGEntityRecord_reserve_set(swigCPtr, this, value);
    }

    /**
     * Passing true makes this object the owner, so delete frees what new_SVGEntityRecord
     * allocated.
     */
    public SVGEntityRecord() {
        this(southdicsvgJNI.new_SVGEntityRecord(), true);
    }

}
