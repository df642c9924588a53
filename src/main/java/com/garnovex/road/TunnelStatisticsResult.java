/*
 * Wraps a native tunnel statistics record behind Java getters and setters, and holds only the
 * record's native address and an ownership flag. Each accessor passes that address to a matching
 * southRoadLibJNI call, so every value lives on the native side and none is cached in Java. The
 * public constructor allocates a record that this wrapper owns, while the protected one adopts an
 * existing address with the ownership it is given. delete, called directly or from finalize, frees
 * owned memory once and then zeroes the address.
 */
package com.garnovex.road;

public class TunnelStatisticsResult {
  /**
   * Native address of the record; it is 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native record; wrappers built with false only borrow it.
   */
  protected transient boolean swigCMemOwn;

  protected TunnelStatisticsResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TunnelStatisticsResult obj) {
    // A null wrapper maps to address 0, so setTunnelResultList(null) passes 0 as the list address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native free, and the address is zeroed afterwards, so a
      // second call does nothing; for example, finalize after an explicit delete.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_TunnelStatisticsResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setScanArea(double value) {
    southRoadLibJNI.TunnelStatisticsResult_scanArea_set(swigCPtr, this, value);
  }

  public double getScanArea() {
    return southRoadLibJNI.TunnelStatisticsResult_scanArea_get(swigCPtr, this);
  }

  public void setDesignArea(double value) {
    southRoadLibJNI.TunnelStatisticsResult_designArea_set(swigCPtr, this, value);
  }

  public double getDesignArea() {
    return southRoadLibJNI.TunnelStatisticsResult_designArea_get(swigCPtr, this);
  }

  public void setOverdigMin(double value) {
    southRoadLibJNI.TunnelStatisticsResult_overdigMin_set(swigCPtr, this, value);
  }

  public double getOverdigMin() {
    return southRoadLibJNI.TunnelStatisticsResult_overdigMin_get(swigCPtr, this);
  }

  public void setOverdigMax(double value) {
    southRoadLibJNI.TunnelStatisticsResult_overdigMax_set(swigCPtr, this, value);
  }

  public double getOverdigMax() {
    return southRoadLibJNI.TunnelStatisticsResult_overdigMax_get(swigCPtr, this);
  }

  public void setOverdigAve(double value) {
    southRoadLibJNI.TunnelStatisticsResult_overdigAve_set(swigCPtr, this, value);
  }

  public double getOverdigAve() {
    return southRoadLibJNI.TunnelStatisticsResult_overdigAve_get(swigCPtr, this);
  }

  public void setUnderdigMin(double value) {
    southRoadLibJNI.TunnelStatisticsResult_underdigMin_set(swigCPtr, this, value);
  }

  public double getUnderdigMin() {
    return southRoadLibJNI.TunnelStatisticsResult_underdigMin_get(swigCPtr, this);
  }

  public void setUnderdigMax(double value) {
    southRoadLibJNI.TunnelStatisticsResult_underdigMax_set(swigCPtr, this, value);
  }

  public double getUnderdigMax() {
    return southRoadLibJNI.TunnelStatisticsResult_underdigMax_get(swigCPtr, this);
  }

  public void setUnderdigAve(double value) {
    southRoadLibJNI.TunnelStatisticsResult_underdigAve_set(swigCPtr, this, value);
  }

  public double getUnderdigAve() {
    return southRoadLibJNI.TunnelStatisticsResult_underdigAve_get(swigCPtr, this);
  }

  public void setExcavationVolume(double value) {
    southRoadLibJNI.TunnelStatisticsResult_excavationVolume_set(swigCPtr, this, value);
  }

  public double getExcavationVolume() {
    return southRoadLibJNI.TunnelStatisticsResult_excavationVolume_get(swigCPtr, this);
  }

  public void setMeasuredAreaRatio(double value) {
    southRoadLibJNI.TunnelStatisticsResult_MeasuredAreaRatio_set(swigCPtr, this, value);
  }

  public double getMeasuredAreaRatio() {
    return southRoadLibJNI.TunnelStatisticsResult_MeasuredAreaRatio_get(swigCPtr, this);
  }

  public void setTunnelResultList(VectorTunnelResult value) {
    southRoadLibJNI.TunnelStatisticsResult_TunnelResultList_set(swigCPtr, this, VectorTunnelResult.getCPtr(value), value);
  }

  public VectorTunnelResult getTunnelResultList() {
    long cPtr = southRoadLibJNI.TunnelStatisticsResult_TunnelResultList_get(swigCPtr, this);
    // The list wrapper is built as non-owning, so deleting it never frees the vector, whose memory
    // stays with this record; a 0 address comes back as null instead of as a wrapper.
    return (cPtr == 0) ? null : new VectorTunnelResult(cPtr, false);
  }

  public TunnelStatisticsResult() {
    // Allocates a fresh native record and marks it owned, so delete or finalize releases it.
    this(southRoadLibJNI.new_TunnelStatisticsResult(), true);
  }

}
