/*
 * Wraps a native ConcialSlope object whose index, pos, mileage-related doubles, angle and name are
 * read and written one field per southRoadLibJNI call. The wrapper stores only the native address
 * and an ownership flag. delete() frees owned memory once and zeroes the address, so later
 * accessors pass 0, and finalize() calls delete() as a fallback.
 */
package com.garnovex.road;

public class ConcialSlope {
  /**
   * Set by the constructor and true only when this wrapper must free the native object; delete()
   * clears it before freeing.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ConcialSlope(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address 0; otherwise the private address is exposed to code in the same package
   * or to subclasses.
   */
  protected static long getCPtr(ConcialSlope obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_ConcialSlope(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public void setIndex(int value) {
    southRoadLibJNI.ConcialSlope_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return southRoadLibJNI.ConcialSlope_index_get(swigCPtr, this);
  }

  public void setMileage(double value) {
    southRoadLibJNI.ConcialSlope_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southRoadLibJNI.ConcialSlope_mileage_get(swigCPtr, this);
  }

  public void setOffset(double value) {
    southRoadLibJNI.ConcialSlope_offset_set(swigCPtr, this, value);
  }

  public double getOffset() {
    return southRoadLibJNI.ConcialSlope_offset_get(swigCPtr, this);
  }

  public void setInterval(double value) {
    southRoadLibJNI.ConcialSlope_interval_set(swigCPtr, this, value);
  }

  public double getInterval() {
    return southRoadLibJNI.ConcialSlope_interval_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    southRoadLibJNI.ConcialSlope_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return southRoadLibJNI.ConcialSlope_angle_get(swigCPtr, this);
  }

  public void setMileageL(double value) {
    southRoadLibJNI.ConcialSlope_mileageL_set(swigCPtr, this, value);
  }

  public double getMileageL() {
    return southRoadLibJNI.ConcialSlope_mileageL_get(swigCPtr, this);
  }

  public void setTransverseL(double value) {
    southRoadLibJNI.ConcialSlope_transverseL_set(swigCPtr, this, value);
  }

  public double getTransverseL() {
    return southRoadLibJNI.ConcialSlope_transverseL_get(swigCPtr, this);
  }

  /**
   * The name string is handed to native code, which decides what is stored and for how long; this
   * wrapper does not.
   */
  public void setName(String value) {
    southRoadLibJNI.ConcialSlope_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southRoadLibJNI.ConcialSlope_name_get(swigCPtr, this);
  }

  public void setPos(int value) {
    southRoadLibJNI.ConcialSlope_pos_set(swigCPtr, this, value);
  }

  public int getPos() {
    return southRoadLibJNI.ConcialSlope_pos_get(swigCPtr, this);
  }

  /**
   * Ownership is true here, so this wrapper's delete() or finalization frees what new_ConcialSlope
   * returned.
   */
  public ConcialSlope() {
    this(southRoadLibJNI.new_ConcialSlope(), true);
  }

}
