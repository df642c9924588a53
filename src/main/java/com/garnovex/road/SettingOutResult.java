/*
 * Java handle to a native record of setting-out values, from mileages and two int indexes to
 * distance, azimuth, offset, a design height and a name. No value is kept on the Java side: each
 * getter calls the native library on every use and each setter writes through at once, so changes
 * made natively are seen on the next read. The public constructor allocates and owns the record,
 * and delete() or the finalizer frees it.
 */
package com.garnovex.road;

public class SettingOutResult {
  /**
   * Native address of the record; it is 0 after delete(), and from then on every accessor passes 0
   * to the native call.
   */
  private transient long swigCPtr;
  /**
   * True for a record this object allocated; false when constructed with cMemoryOwn false, in
   * which case delete() frees nothing.
   */
  protected transient boolean swigCMemOwn;

  protected SettingOutResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SettingOutResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets the garbage collector release an owned record that was never deleted explicitly; its
   * timing is up to the collector, so call delete() to free the record promptly.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so two threads cannot both see ownership and free the record twice; ownership is
   * cleared before the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_SettingOutResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passing this with the address keeps the proxy reachable for the whole native call, so its
   * finalizer cannot free the record mid-call; the other accessors do the same.
   */
  public void setStakeMileage(double value) {
    southRoadLibJNI.SettingOutResult_stakeMileage_set(swigCPtr, this, value);
  }

  public double getStakeMileage() {
    return southRoadLibJNI.SettingOutResult_stakeMileage_get(swigCPtr, this);
  }

  public void setMileage(double value) {
    southRoadLibJNI.SettingOutResult_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southRoadLibJNI.SettingOutResult_mileage_get(swigCPtr, this);
  }

  public void setMileageDiff(double value) {
    southRoadLibJNI.SettingOutResult_mileageDiff_set(swigCPtr, this, value);
  }

  public double getMileageDiff() {
    return southRoadLibJNI.SettingOutResult_mileageDiff_get(swigCPtr, this);
  }

  public void setIndex(int value) {
    southRoadLibJNI.SettingOutResult_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return southRoadLibJNI.SettingOutResult_index_get(swigCPtr, this);
  }

  public void setIndex1(int value) {
    southRoadLibJNI.SettingOutResult_index1_set(swigCPtr, this, value);
  }

  public int getIndex1() {
    return southRoadLibJNI.SettingOutResult_index1_get(swigCPtr, this);
  }

  public void setDN(double value) {
    southRoadLibJNI.SettingOutResult_dN_set(swigCPtr, this, value);
  }

  public double getDN() {
    return southRoadLibJNI.SettingOutResult_dN_get(swigCPtr, this);
  }

  public void setDE(double value) {
    southRoadLibJNI.SettingOutResult_dE_set(swigCPtr, this, value);
  }

  public double getDE() {
    return southRoadLibJNI.SettingOutResult_dE_get(swigCPtr, this);
  }

  public void setDH(double value) {
    southRoadLibJNI.SettingOutResult_dH_set(swigCPtr, this, value);
  }

  public double getDH() {
    return southRoadLibJNI.SettingOutResult_dH_get(swigCPtr, this);
  }

  public void setDistance(double value) {
    southRoadLibJNI.SettingOutResult_distance_set(swigCPtr, this, value);
  }

  public double getDistance() {
    return southRoadLibJNI.SettingOutResult_distance_get(swigCPtr, this);
  }

  public void setAzimuth(double value) {
    southRoadLibJNI.SettingOutResult_azimuth_set(swigCPtr, this, value);
  }

  public double getAzimuth() {
    return southRoadLibJNI.SettingOutResult_azimuth_get(swigCPtr, this);
  }

  public void setOffset(double value) {
    southRoadLibJNI.SettingOutResult_offset_set(swigCPtr, this, value);
  }

  public double getOffset() {
    return southRoadLibJNI.SettingOutResult_offset_get(swigCPtr, this);
  }

  public void setHorizontal(double value) {
    southRoadLibJNI.SettingOutResult_horizontal_set(swigCPtr, this, value);
  }

  public double getHorizontal() {
    return southRoadLibJNI.SettingOutResult_horizontal_get(swigCPtr, this);
  }

  public void setVertical(double value) {
    southRoadLibJNI.SettingOutResult_vertical_set(swigCPtr, this, value);
  }

  public double getVertical() {
    return southRoadLibJNI.SettingOutResult_vertical_get(swigCPtr, this);
  }

  public void setDesignH(double value) {
    southRoadLibJNI.SettingOutResult_designH_set(swigCPtr, this, value);
  }

  public double getDesignH() {
    return southRoadLibJNI.SettingOutResult_designH_get(swigCPtr, this);
  }

  public void setName(String value) {
    southRoadLibJNI.SettingOutResult_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southRoadLibJNI.SettingOutResult_name_get(swigCPtr, this);
  }

  public SettingOutResult() {
    this(southRoadLibJNI.new_SettingOutResult(), true);
  }

}
