/*
 * Wraps one native phase-bias record: two doubles read by getYawAngle and getYawRate, a char field
 * No_PhaseBias, and an embedded MapPhaseBias container. Scalar accessors copy values across JNI,
 * and the container is handed out as a new wrapper over the address the native side returns.
 * Allocation, ownership, release and delete follow the same rules as the other record wrappers.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_PhaseBias {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected _Rtcm3X_PhaseBias(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(_Rtcm3X_PhaseBias bias) {
        return bias == null ? 0L : bias.swigCPtr;
    }

    protected static long swigRelease(_Rtcm3X_PhaseBias bias) {
        long pointer = 0L;
        if (bias != null) {
            if (!bias.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            pointer = bias.swigCPtr;
            bias.swigCMemOwn = false;
            bias.delete();
        }

        return pointer;
    }

    /**
     * Frees only an owned record; the flag is cleared first, so finalize after an explicit delete
     * frees nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SouthDecodeGNSSlibJNI.delete__Rtcm3X_PhaseBias(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    protected void finalize() {
        this.delete();
    }

    public char getNo_PhaseBias() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_PhaseBias_No_PhaseBias_get(this.swigCPtr, this);
    }

    public MapPhaseBias getPhaseBias() {
        // A zero address gives null. Otherwise the new wrapper receives false as its second
        // argument, matching the borrowed case of the constructors here, so it is not the one
        // expected to free that address.
        long pointer = SouthDecodeGNSSlibJNI._Rtcm3X_PhaseBias_PhaseBias_get(this.swigCPtr, this);
        return pointer == 0L ? null : new MapPhaseBias(pointer, false);
    }

    public double getYawAngle() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_PhaseBias_YawAngle_get(this.swigCPtr, this);
    }

    public double getYawRate() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_PhaseBias_YawRate_get(this.swigCPtr, this);
    }

    public void setNo_PhaseBias(char value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_PhaseBias_No_PhaseBias_set(this.swigCPtr, this, value);
    }

    public void setPhaseBias(MapPhaseBias bias) {
        // A null container is sent as address zero via getCPtr, and the object itself is passed
        // too so it stays reachable during the call.
        SouthDecodeGNSSlibJNI._Rtcm3X_PhaseBias_PhaseBias_set(this.swigCPtr, this, MapPhaseBias.getCPtr(bias), bias);
    }

    public void setYawAngle(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_PhaseBias_YawAngle_set(this.swigCPtr, this, value);
    }

    public void setYawRate(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_PhaseBias_YawRate_set(this.swigCPtr, this, value);
    }

    /**
     * Allocates and owns a new native record.
     */
    public _Rtcm3X_PhaseBias() {
        this(SouthDecodeGNSSlibJNI.new__Rtcm3X_PhaseBias(), true);
    }
}
