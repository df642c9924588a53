/*
 * Exposes a native time record: a navigation system, a week and seconds, plus calendar year,
 * month, day, hour, minute and second. Each field is read and written directly on the native
 * object through SouthDecodeGNSSlibJNI. The public constructor allocates the record and owns it,
 * and delete frees it once and then zeroes the address.
 */
package com.garnovex.southdecodegnss;

public class GNSST {
  /**
   * Native address of the record. Every accessor passes it, so after delete they all pass 0.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GNSST(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GNSST obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(GNSST obj) {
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

  /**
   * Clears the owned flag before freeing, so repeated or concurrent calls cannot free the record
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete_GNSST(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setters write straight into the native record and nothing is cached here, so a later getter
   * returns whatever the native side holds at that moment.
   */
  public void setM_nNavSystem(short value) {
    SouthDecodeGNSSlibJNI.GNSST_m_nNavSystem_set(swigCPtr, this, value);
  }

  public short getM_nNavSystem() {
    return SouthDecodeGNSSlibJNI.GNSST_m_nNavSystem_get(swigCPtr, this);
  }

  public void setM_nNavweek(int value) {
    SouthDecodeGNSSlibJNI.GNSST_m_nNavweek_set(swigCPtr, this, value);
  }

  public int getM_nNavweek() {
    return SouthDecodeGNSSlibJNI.GNSST_m_nNavweek_get(swigCPtr, this);
  }

  /**
   * Seconds are a double, so they can hold fractional values, while the week is an int.
   */
  public void setM_nNavsecond(double value) {
    SouthDecodeGNSSlibJNI.GNSST_m_nNavsecond_set(swigCPtr, this, value);
  }

  public double getM_nNavsecond() {
    return SouthDecodeGNSSlibJNI.GNSST_m_nNavsecond_get(swigCPtr, this);
  }

  public void setYear(int value) {
    SouthDecodeGNSSlibJNI.GNSST_year_set(swigCPtr, this, value);
  }

  public int getYear() {
    return SouthDecodeGNSSlibJNI.GNSST_year_get(swigCPtr, this);
  }

  public void setMonth(int value) {
    SouthDecodeGNSSlibJNI.GNSST_month_set(swigCPtr, this, value);
  }

  public int getMonth() {
    return SouthDecodeGNSSlibJNI.GNSST_month_get(swigCPtr, this);
  }

  public void setDay(int value) {
    SouthDecodeGNSSlibJNI.GNSST_day_set(swigCPtr, this, value);
  }

  public int getDay() {
    return SouthDecodeGNSSlibJNI.GNSST_day_get(swigCPtr, this);
  }

  public void setHour(int value) {
    SouthDecodeGNSSlibJNI.GNSST_hour_set(swigCPtr, this, value);
  }

  public int getHour() {
    return SouthDecodeGNSSlibJNI.GNSST_hour_get(swigCPtr, this);
  }

  public void setMin(int value) {
    SouthDecodeGNSSlibJNI.GNSST_min_set(swigCPtr, this, value);
  }

  public int getMin() {
    return SouthDecodeGNSSlibJNI.GNSST_min_get(swigCPtr, this);
  }

  public void setSecond(double value) {
    SouthDecodeGNSSlibJNI.GNSST_second_set(swigCPtr, this, value);
  }

  public double getSecond() {
    return SouthDecodeGNSSlibJNI.GNSST_second_get(swigCPtr, this);
  }

  public GNSST() {
    this(SouthDecodeGNSSlibJNI.new_GNSST(), true);
  }

}
