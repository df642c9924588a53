/*
 * Wraps a handle to a record holding an integer num and one Data entry of the nested _DATA type,
 * which carries an ID and a satellite type (both as Java char) and two doubles for ionospheric
 * value and rate. Each accessor forwards to SouthDecodeGNSSlibJNI with the handle; getData returns
 * a non-owning _DATA wrapper, while a _DATA built with its own public constructor owns its handle.
 * In both classes the first delete or finalize on an owner passes the handle to the matching JNI
 * delete, and swigRelease passes ownership out.
 */
package com.garnovex.southdecodegnss;

public class _Type15 {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Type15(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type15 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Type15 obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SouthDecodeGNSSlibJNI.delete__Type15(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public _DATA getData() {
    long cPtr = SouthDecodeGNSSlibJNI._Type15_Data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _DATA(cPtr, false);
  }

  public int getNum() {
    return SouthDecodeGNSSlibJNI._Type15_num_get(swigCPtr, this);
  }

  /**
   * Passes _DATA.getCPtr(value), which is 0 for null, alongside the wrapper; value's ownership
   * flag is left unchanged, so this record does not take over value's handle.
   */
  public void setData(_DATA value) {
    SouthDecodeGNSSlibJNI._Type15_Data_set(swigCPtr, this, _DATA.getCPtr(value), value);
  }

  public void setNum(int value) {
    SouthDecodeGNSSlibJNI._Type15_num_set(swigCPtr, this, value);
  }

  public _Type15() {
    this(SouthDecodeGNSSlibJNI.new__Type15(), true);
  }

  public static class _DATA {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected _DATA(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(_DATA obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Unlike delete, refuses a non-owning wrapper, such as one from getData, by throwing instead
     * of returning its handle.
     */
    protected static long swigRelease(_DATA obj) {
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

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete__Type15__DATA(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    public char getID() {
      return SouthDecodeGNSSlibJNI._Type15__DATA_ID_get(swigCPtr, this);
    }

    public double getIonospheric() {
      return SouthDecodeGNSSlibJNI._Type15__DATA_Ionospheric_get(swigCPtr, this);
    }

    public double getIonosphericRate() {
      return SouthDecodeGNSSlibJNI._Type15__DATA_IonosphericRate_get(swigCPtr, this);
    }

    public char getSat_type() {
      return SouthDecodeGNSSlibJNI._Type15__DATA_Sat_type_get(swigCPtr, this);
    }

    /**
     * Java char is an unsigned 16-bit type, so values passed here lie between 0 and 65535.
     */
    public void setID(char value) {
      SouthDecodeGNSSlibJNI._Type15__DATA_ID_set(swigCPtr, this, value);
    }

    public void setIonospheric(double value) {
      SouthDecodeGNSSlibJNI._Type15__DATA_Ionospheric_set(swigCPtr, this, value);
    }

    public void setIonosphericRate(double value) {
      SouthDecodeGNSSlibJNI._Type15__DATA_IonosphericRate_set(swigCPtr, this, value);
    }

    public void setSat_type(char value) {
      SouthDecodeGNSSlibJNI._Type15__DATA_Sat_type_set(swigCPtr, this, value);
    }

    public _DATA() {
      this(SouthDecodeGNSSlibJNI.new__Type15__DATA(), true);
    }

  }

}
