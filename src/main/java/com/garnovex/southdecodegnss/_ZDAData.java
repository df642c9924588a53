/*
 * Wraps a native record that nests one time and one date record, exposed as _TimeData and
 * _DateData wrappers through the JNI bridge. The getters return borrowed views that stay valid
 * only while this record lives. The public constructor owns the outer record, and delete frees it.
 */
package com.garnovex.southdecodegnss;

public class _ZDAData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _ZDAData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_ZDAData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_ZDAData obj) {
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
        SouthDecodeGNSSlibJNI.delete__ZDAData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUTCTime(_TimeData value) {
    SouthDecodeGNSSlibJNI._ZDAData_UTCTime_set(swigCPtr, this, _TimeData.getCPtr(value), value);
  }

  public _TimeData getUTCTime() {
    long cPtr = SouthDecodeGNSSlibJNI._ZDAData_UTCTime_get(swigCPtr, this);
    // A nonzero address becomes a view with ownership false, so deleting the view leaves this
    // record's memory alone.
    return (cPtr == 0) ? null : new _TimeData(cPtr, false);
  }

  public void setUTCDate(_DateData value) {
    // Passing null sends address 0 to native code.
    SouthDecodeGNSSlibJNI._ZDAData_UTCDate_set(swigCPtr, this, _DateData.getCPtr(value), value);
  }

  public _DateData getUTCDate() {
    long cPtr = SouthDecodeGNSSlibJNI._ZDAData_UTCDate_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _DateData(cPtr, false);
  }

  public _ZDAData() {
    this(SouthDecodeGNSSlibJNI.new__ZDAData(), true);
  }

}
