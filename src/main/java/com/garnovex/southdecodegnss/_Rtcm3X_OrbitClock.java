/*
 * Wraps one native orbit-and-clock correction record so that each getter and setter reads or
 * writes a single field of it through a JNI call keyed by the stored address. The address and an
 * ownership flag are the only Java state. The public constructor allocates and owns a fresh
 * record, and the protected one wraps a record held elsewhere. Ownership decides whether delete,
 * called directly or from finalize, frees the record. After delete the address is zero, and later
 * accessors pass zero to the native side.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_OrbitClock {
    /**
     * Native address of the record; it is zero once the record has been deleted or released.
     */
    private transient long swigCPtr;
    /**
     * True only while this wrapper must free the record; it is cleared before the native free so
     * that the free happens at most once.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an existing address without allocating; with ownership false, this wrapper never frees
     * the record.
     */
    protected _Rtcm3X_OrbitClock(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Maps null to address zero, so callers can pass an absent record without a Java null
     * dereference.
     */
    protected static long getCPtr(_Rtcm3X_OrbitClock clock) {
        return clock == null ? 0L : clock.swigCPtr;
    }

    /**
     * Clears the flag before delete, so delete only zeroes this wrapper's address and the returned
     * record is left for the caller to free; a null argument yields zero, and a borrowed wrapper
     * throws.
     */
    protected static long swigRelease(_Rtcm3X_OrbitClock clock) {
        long pointer = 0L;
        if (clock != null) {
            if (!clock.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            pointer = clock.swigCPtr;
            clock.swigCMemOwn = false;
            clock.delete();
        }

        return pointer;
    }

    /**
     * Synchronized and idempotent: a later call, such as the one from finalize after an explicit
     * delete, finds the address zero and does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SouthDecodeGNSSlibJNI.delete__Rtcm3X_OrbitClock(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * Frees an owned record when the wrapper is collected without an explicit delete.
     */
    @Override
    protected void finalize() {
        this.delete();
    }

    //卫星位置沿迹向轨道改正数
    public double getDeltaAlongTRack() {
        // Passing this keeps the wrapper reachable, and so not finalized, for the duration of the
        // native call.
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaAlongTRack_get(this.swigCPtr, this);
    }

    //卫星钟差符合多项式改正值（0阶项）
    public double getDeltaClockC0() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaClockC0_get(this.swigCPtr, this);
    }

    //卫星钟差符合多项式改正值（1阶项）
    public double getDeltaClockC1() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaClockC1_get(this.swigCPtr, this);
    }

    //卫星钟差符合多项式改正值（2阶项）
    public double getDeltaClockC2() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaClockC2_get(this.swigCPtr, this);
    }

    //卫星位置轨迹面法向轨道改正数
    public double getDeltaCrossTrack() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaCrossTrack_get(this.swigCPtr, this);
    }

    //卫星位置径向轨道改正数
    public double getDeltaRadial() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaRadial_get(this.swigCPtr, this);
    }

    //卫星位置沿迹向轨道改正数变化率
    public double getDotAlongTRack() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DotAlongTRack_get(this.swigCPtr, this);
    }

    //卫星位置轨迹面法向轨道改正数变化率
    public double getDotCrossTrack() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DotCrossTrack_get(this.swigCPtr, this);
    }

    //卫星位置径向轨道改正数变化率
    public double getDotRadial() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DotRadial_get(this.swigCPtr, this);
    }

    //星历数据发布编号
    public int getIODE() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_IODE_get(this.swigCPtr, this);
    }

    //卫星位置沿迹向轨道改正数
    public void setDeltaAlongTRack(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaAlongTRack_set(this.swigCPtr, this, value);
    }

    //卫星钟差符合多项式改正值（0阶项）
    public void setDeltaClockC0(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaClockC0_set(this.swigCPtr, this, value);
    }

    //卫星钟差符合多项式改正值（1阶项）
    public void setDeltaClockC1(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaClockC1_set(this.swigCPtr, this, value);
    }

    //卫星钟差符合多项式改正值（2阶项）
    public void setDeltaClockC2(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaClockC2_set(this.swigCPtr, this, value);
    }

    //卫星位置轨迹面法向轨道改正数
    public void setDeltaCrossTrack(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaCrossTrack_set(this.swigCPtr, this, value);
    }

    //卫星位置径向轨道改正数
    public void setDeltaRadial(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DeltaRadial_set(this.swigCPtr, this, value);
    }

    //卫星位置沿迹向轨道改正数变化率
    public void setDotAlongTRack(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DotAlongTRack_set(this.swigCPtr, this, value);
    }

    //卫星位置轨迹面法向轨道改正数变化率
    public void setDotCrossTrack(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DotCrossTrack_set(this.swigCPtr, this, value);
    }

    //卫星位置径向轨道改正数变化率
    public void setDotRadial(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_DotRadial_set(this.swigCPtr, this, value);
    }

    //星历数据发布编号
    public void setIODE(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitClock_IODE_set(this.swigCPtr, this, value);
    }

    /**
     * Allocates a new native record and takes ownership of it.
     */
    public _Rtcm3X_OrbitClock() {
        this(SouthDecodeGNSSlibJNI.new__Rtcm3X_OrbitClock(), true);
    }
}
