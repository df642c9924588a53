/*
 * Wraps a native record with a week and second pair plus year, month, day, hour, min, sec and jday
 * fields, and each field is read and written by its own JNI call using this object's address. The
 * Java code does no conversion between the week and second pair and the calendar fields. Each
 * setter here makes one native call for one field. Ownership follows the same rule as the other
 * wrappers: the public constructor owns the record, delete frees it once, and finalize calls
 * delete.
 */
package com.garnovex.southdecodegnss;

public class zGPST {
  private transient long swigCPtr;
  /**
   * Read by delete and swigRelease; only an owning wrapper ever calls the native free.
   */
  protected transient boolean swigCMemOwn;

  protected zGPST(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(zGPST obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(zGPST obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before the native free and the address zeroed after it, so a later
        // call, including one that waited on the lock, finds 0 and frees nothing.
        SouthDecodeGNSSlibJNI.delete_zGPST(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setWeek(int value) {
    SouthDecodeGNSSlibJNI.zGPST_week_set(swigCPtr, this, value);
  }

  public int getWeek() {
    return SouthDecodeGNSSlibJNI.zGPST_week_get(swigCPtr, this);
  }

  public void setSecond(double value) {
    SouthDecodeGNSSlibJNI.zGPST_second_set(swigCPtr, this, value);
  }

  public double getSecond() {
    return SouthDecodeGNSSlibJNI.zGPST_second_get(swigCPtr, this);
  }

  public void setYear(int value) {
    SouthDecodeGNSSlibJNI.zGPST_year_set(swigCPtr, this, value);
  }

  public int getYear() {
    return SouthDecodeGNSSlibJNI.zGPST_year_get(swigCPtr, this);
  }

  public void setMonth(int value) {
    SouthDecodeGNSSlibJNI.zGPST_month_set(swigCPtr, this, value);
  }

  public int getMonth() {
    return SouthDecodeGNSSlibJNI.zGPST_month_get(swigCPtr, this);
  }

  public void setDay(int value) {
    SouthDecodeGNSSlibJNI.zGPST_day_set(swigCPtr, this, value);
  }

  public int getDay() {
    return SouthDecodeGNSSlibJNI.zGPST_day_get(swigCPtr, this);
  }

  public void setHour(int value) {
    SouthDecodeGNSSlibJNI.zGPST_hour_set(swigCPtr, this, value);
  }

  public int getHour() {
    return SouthDecodeGNSSlibJNI.zGPST_hour_get(swigCPtr, this);
  }

  public void setMin(int value) {
    SouthDecodeGNSSlibJNI.zGPST_min_set(swigCPtr, this, value);
  }

  public int getMin() {
    return SouthDecodeGNSSlibJNI.zGPST_min_get(swigCPtr, this);
  }

  public void setSec(double value) {
    SouthDecodeGNSSlibJNI.zGPST_sec_set(swigCPtr, this, value);
  }

  public double getSec() {
    return SouthDecodeGNSSlibJNI.zGPST_sec_get(swigCPtr, this);
  }

  public void setJday(int value) {
    SouthDecodeGNSSlibJNI.zGPST_jday_set(swigCPtr, this, value);
  }

  public int getJday() {
    return SouthDecodeGNSSlibJNI.zGPST_jday_get(swigCPtr, this);
  }

  public zGPST() {
    // Native allocation happens before the protected constructor stores the address with ownership
    // true.
    this(SouthDecodeGNSSlibJNI.new_zGPST(), true);
  }

}
