/*
 * Wraps a native tunnel-result record for Java: the wrapper stores only a native address and an
 * ownership flag, and each get or set call forwards that address to the matching southRoadLibJNI
 * function. The public constructor allocates and owns a fresh record. The protected constructor
 * borrows an address held by another owner. delete frees only owned records and then zeroes the
 * address, and finalize repeats delete for wrappers that were never deleted explicitly.
 */
package com.garnovex.road;

public class TunnelResult {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TunnelResult(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TunnelResult obj)
  {
    // Returns 0 for a null wrapper, so native code receives a null address instead of a Java null.
    return obj == null ? 0L : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      // Free the native object only if this wrapper owns it
      if (swigCMemOwn) {
        // Clearing ownership before the free makes a later delete or finalize skip the native
        // release.
        swigCMemOwn = false;
        southRoadLibJNI.delete_TunnelResult(swigCPtr);
      }
      // Set to zero whether or not the object was owned, so a deleted wrapper never refers to the
      // old record.
      swigCPtr = 0L;
    }
  }

  protected void finalize()
  {
    delete();
  }

  public double getDHeight() {
    // Passes this with the address so the wrapper stays reachable, and cannot be finalized, during
    // the native read.
    return southRoadLibJNI.TunnelResult_dHeight_get(this.swigCPtr, this);
  }

  public double getHLen() {
    return southRoadLibJNI.TunnelResult_hLen_get(this.swigCPtr, this);
  }

  public double getHeight() {
    return southRoadLibJNI.TunnelResult_Height_get(this.swigCPtr, this);
  }

  public int getNh() {
    return southRoadLibJNI.TunnelResult_nh_get(this.swigCPtr, this);
  }

  public int getNr() {
    return southRoadLibJNI.TunnelResult_nr_get(this.swigCPtr, this);
  }

  public int getNv() {
    return southRoadLibJNI.TunnelResult_nv_get(this.swigCPtr, this);
  }

  public double getRLen() {
    return southRoadLibJNI.TunnelResult_rLen_get(this.swigCPtr, this);
  }

  public double getTunnelX() {
    return southRoadLibJNI.TunnelResult_tunnelX_get(this.swigCPtr, this);
  }

  public double getTunnelY() {
    return southRoadLibJNI.TunnelResult_tunnelY_get(this.swigCPtr, this);
  }

  public double getVLen() {
    return southRoadLibJNI.TunnelResult_vLen_get(this.swigCPtr, this);
  }

  public void setDHeight(double value) {
    southRoadLibJNI.TunnelResult_dHeight_set(this.swigCPtr, this, value);
  }

  public void setHLen(double value) {
    southRoadLibJNI.TunnelResult_hLen_set(this.swigCPtr, this, value);
  }

  public void setHeight(double value) {
    southRoadLibJNI.TunnelResult_Height_set(this.swigCPtr, this, value);
  }

  public void setNh(int value) {
    southRoadLibJNI.TunnelResult_nh_set(this.swigCPtr, this, value);
  }

  public void setNr(int value) {
    southRoadLibJNI.TunnelResult_nr_set(this.swigCPtr, this, value);
  }

  public void setNv(int value) {
    southRoadLibJNI.TunnelResult_nv_set(this.swigCPtr, this, value);
  }

  public void setRLen(double value) {
    southRoadLibJNI.TunnelResult_rLen_set(this.swigCPtr, this, value);
  }

  public void setTunnelX(double value) {
    southRoadLibJNI.TunnelResult_tunnelX_set(this.swigCPtr, this, value);
  }

  public void setTunnelY(double value) {
    southRoadLibJNI.TunnelResult_tunnelY_set(this.swigCPtr, this, value);
  }

  public void setVLen(double value) {
    southRoadLibJNI.TunnelResult_vLen_set(this.swigCPtr, this, value);
  }

  public TunnelResult() {
    // The native object is created first, and true then records that this wrapper must free it.
    this(southRoadLibJNI.new_TunnelResult(), true);
  }
}
