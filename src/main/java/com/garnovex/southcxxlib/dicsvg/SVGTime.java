/*
 * Wraps a native time struct with hour, minute, second and millisecond fields, each read and
 * written through southdicsvgJNI. The Java side does no range checks, so any int passed to a
 * setter reaches native memory as given.
 */
package com.garnovex.southcxxlib.dicsvg;

public class SVGTime {

    protected boolean swigCMemOwn;
    private long swigCPtr;

    /**
     * Adopts an existing pointer. cMemoryOwn decides whether delete frees it, so wrappers around
     * memory owned elsewhere pass false.
     */
    protected SVGTime(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(SVGTime obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * The pointer is set to 0 even when this object is not the owner, so the wrapper stops
     * referring to the native struct either way.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                southdicsvgJNI.delete_SVGTime(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    protected void finalize() {
        delete();
    }

    public int getNHour() {
        return southdicsvgJNI.SVGTime_nHour_get(swigCPtr, this);
    }

    public int getNMillisecond() {
        return southdicsvgJNI.SVGTime_nMillisecond_get(swigCPtr, this);
    }

    public int getNMinute() {
        return southdicsvgJNI.SVGTime_nMinute_get(swigCPtr, this);
    }

    public int getNSecond() {
        return southdicsvgJNI.SVGTime_nSecond_get(swigCPtr, this);
    }

    public void setNHour(int value) {
        southdicsvgJNI.SVGTime_nHour_set(swigCPtr, this, value);
    }

    public void setNMillisecond(int value) {
        southdicsvgJNI.SVGTime_nMillisecond_set(swigCPtr, this, value);
    }

    public void setNMinute(int value) {
        southdicsvgJNI.SVGTime_nMinute_set(swigCPtr, this, value);
    }

    public void setNSecond(int value) {
        southdicsvgJNI.SVGTime_nSecond_set(swigCPtr, this, value);
    }

    public SVGTime() {
        this(southdicsvgJNI.new_SVGTime(), true);
    }

}
