/*
 * Wraps a native relation struct holding an entity id, a record id, a ring id, a coordinate id and
 * a reserve string. All field access goes through southdicsvgJNI with the held pointer, and the
 * Java object keeps no copies of these values. Instances made by the public constructor own their
 * native memory and free it through delete, which finalize also calls.
 */
package com.garnovex.southcxxlib.dicsvg;

public class SVGRelation {

    protected boolean swigCMemOwn;
    private long swigCPtr;

    protected SVGRelation(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null wrapper maps to pointer 0.
     */
    protected static long getCPtr(SVGRelation obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Synchronized so that two threads calling delete together cannot both reach the native free.
     * Once it has run, the pointer is 0 and later delete calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                southdicsvgJNI.delete_SVGRelation(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public int getIdOfCoor() {
        return southdicsvgJNI.SVGRelation_idOfCoor_get(swigCPtr, this);
    }

    public short getIdOfEntity() {
        return southdicsvgJNI.SVGRelation_idOfEntity_get(swigCPtr, this);
    }

    public int getIdOfRecord() {
        return southdicsvgJNI.SVGRelation_idOfRecord_get(swigCPtr, this);
    }

    public short getIdOfRing() {
        return southdicsvgJNI.SVGRelation_idOfRing_get(swigCPtr, this);
    }

    public String getReserve() {
        return southdicsvgJNI.SVGRelation_reserve_get(swigCPtr, this);
    }

    public void setIdOfCoor(int value) {
        southdicsvgJNI.SVGRelation_idOfCoor_set(swigCPtr, this, value);
    }

    public void setIdOfEntity(short value) {
        southdicsvgJNI.SVGRelation_idOfEntity_set(swigCPtr, this, value);
    }

    public void setIdOfRecord(int value) {
        southdicsvgJNI.SVGRelation_idOfRecord_set(swigCPtr, this, value);
    }

    public void setIdOfRing(short value) {
        southdicsvgJNI.SVGRelation_idOfRing_set(swigCPtr, this, value);
    }

    public void setReserve(String value) {
        southdicsvgJNI.SVGRelation_reserve_set(swigCPtr, this, value);
    }

    public SVGRelation() {
        this(southdicsvgJNI.new_SVGRelation(), true);
    }

}
