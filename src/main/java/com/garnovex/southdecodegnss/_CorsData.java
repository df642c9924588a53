package com.garnovex.southdecodegnss;

public class _CorsData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected _CorsData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_CorsData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_CorsData obj) {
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
        SouthDecodeGNSSlibJNI.delete__CorsData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAccount_type(int value) {
    SouthDecodeGNSSlibJNI._CorsData_account_type_set(swigCPtr, this, value);
  }

  public int getAccount_type() {
    return SouthDecodeGNSSlibJNI._CorsData_account_type_get(swigCPtr, this);
  }

  public void setAccount_id(String value) {
    SouthDecodeGNSSlibJNI._CorsData_account_id_set(swigCPtr, this, value);
  }

  public String getAccount_id() {
    return SouthDecodeGNSSlibJNI._CorsData_account_id_get(swigCPtr, this);
  }

  public void setAccount_user(String value) {
    SouthDecodeGNSSlibJNI._CorsData_account_user_set(swigCPtr, this, value);
  }

  public String getAccount_user() {
    return SouthDecodeGNSSlibJNI._CorsData_account_user_get(swigCPtr, this);
  }

  public void setAccount_permit_time(String value) {
    SouthDecodeGNSSlibJNI._CorsData_account_permit_time_set(swigCPtr, this, value);
  }

  public String getAccount_permit_time() {
    return SouthDecodeGNSSlibJNI._CorsData_account_permit_time_get(swigCPtr, this);
  }

  public void setAccount_overdue_time(String value) {
    SouthDecodeGNSSlibJNI._CorsData_account_overdue_time_set(swigCPtr, this, value);
  }

  public String getAccount_overdue_time() {
    return SouthDecodeGNSSlibJNI._CorsData_account_overdue_time_get(swigCPtr, this);
  }

  public _CorsData() {
    this(SouthDecodeGNSSlibJNI.new__CorsData(), true);
  }

}
