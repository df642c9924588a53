/*
 * Wraps one native orbit correction record with the same Delta, Dot and IODE accessors as the
 * orbit-clock wrapper but no DeltaClock terms, and each accessor is one JNI call on the stored
 * address. Ownership is fixed at construction: the no-argument constructor allocates and owns, and
 * the protected one only borrows. delete frees an owned record once and zeroes the address,
 * swigRelease passes ownership to the caller, and finalize calls delete as a fallback.
 */
package com.garnovex.southdecodegnss;

public class _Rtcm3X_OrbitCorrection {
    /**
     * Zero means no record is wrapped, either from the start or since delete.
     */
    private transient long swigCPtr;
    /**
     * Decides whether delete frees the record; it is false for borrowed addresses.
     */
    protected transient boolean swigCMemOwn;

    protected _Rtcm3X_OrbitCorrection(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Null gives address zero.
     */
    protected static long getCPtr(_Rtcm3X_OrbitCorrection correction) {
        return correction == null ? 0L : correction.swigCPtr;
    }

    /**
     * Returns the address for the caller to own. The flag is dropped before delete so nothing is
     * freed here, and the wrapper is left with address zero. Throws if this wrapper never owned
     * the record.
     */
    protected static long swigRelease(_Rtcm3X_OrbitCorrection correction) {
        long pointer = 0L;
        if (correction != null) {
            if (!correction.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }

            pointer = correction.swigCPtr;
            correction.swigCMemOwn = false;
            correction.delete();
        }

        return pointer;
    }

    /**
     * Frees the record only when owned, but always zeroes the address, so a borrowed wrapper is
     * just detached.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                SouthDecodeGNSSlibJNI.delete__Rtcm3X_OrbitCorrection(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    @Override
    protected void finalize() {
        this.delete();
    }

    //卫星位置沿迹向轨道改正数
    public double getDeltaAlongTRack() {
        // After delete this passes address zero.
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DeltaAlongTRack_get(this.swigCPtr, this);
    }

    //卫星位置轨迹面法向轨道改正数
    public double getDeltaCrossTrack() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DeltaCrossTrack_get(this.swigCPtr, this);
    }

    //卫星位置径向轨道改正数
    public double getDeltaRadial() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DeltaRadial_get(this.swigCPtr, this);
    }

    //卫星位置沿迹向轨道改正数变化率
    public double getDotAlongTRack() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DotAlongTRack_get(this.swigCPtr, this);
    }

    //卫星位置轨迹面法向轨道改正数变化率
    public double getDotCrossTrack() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DotCrossTrack_get(this.swigCPtr, this);
    }

    //卫星位置径向轨道改正数变化率
    public double getDotRadial() {
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DotRadial_get(this.swigCPtr, this);
    }

    //星历数据发布编号
    public int getIODE() {
        // IODE is the one int field; every other accessor in this record uses double.
        return SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_IODE_get(this.swigCPtr, this);
    }

    //卫星位置沿迹向轨道改正数
    public void setDeltaAlongTRack(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DeltaAlongTRack_set(this.swigCPtr, this, value);
    }

    //卫星位置轨迹面法向轨道改正数
    public void setDeltaCrossTrack(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DeltaCrossTrack_set(this.swigCPtr, this, value);
    }

    //卫星位置径向轨道改正数
    public void setDeltaRadial(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DeltaRadial_set(this.swigCPtr, this, value);
    }

    //卫星位置沿迹向轨道改正数变化率
    public void setDotAlongTRack(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DotAlongTRack_set(this.swigCPtr, this, value);
    }

    //卫星位置轨迹面法向轨道改正数变化率
    public void setDotCrossTrack(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DotCrossTrack_set(this.swigCPtr, this, value);
    }

    //卫星位置径向轨道改正数变化率
    public void setDotRadial(double value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_DotRadial_set(this.swigCPtr, this, value);
    }

    //星历数据发布编号
    public void setIODE(int value) {
        SouthDecodeGNSSlibJNI._Rtcm3X_OrbitCorrection_IODE_set(this.swigCPtr, this, value);
    }

    /**
     * Makes a fresh native allocation that this wrapper owns until delete or swigRelease.
     */
    public _Rtcm3X_OrbitCorrection() {
        this(SouthDecodeGNSSlibJNI.new__Rtcm3X_OrbitCorrection(), true);
    }
}
