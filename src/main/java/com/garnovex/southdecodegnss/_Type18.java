/*
 * Wraps a handle to a record with an integer num, an integer Feq, a double GT and one Data entry
 * of the nested _DATA type, whose fields are integers CLOC, G, ID, M and PC plus doubles fDQ and
 * fPhase. All reads and writes go through SouthDecodeGNSSlibJNI calls keyed by the stored handle,
 * with the wrapper passed alongside. Ownership is tracked by swigCMemOwn in both classes: public
 * constructors own their new handles, getData returns a non-owning _DATA, and the first delete or
 * finalize on an owner passes the handle to the matching JNI delete.
 */
package com.garnovex.southdecodegnss;

public class _Type18 {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected _Type18(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(_Type18 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(_Type18 obj) {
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
        SouthDecodeGNSSlibJNI.delete__Type18(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public _DATA getData() {
    // Each call builds a fresh non-owning wrapper, so two getData results are distinct Java
    // objects even when they carry the same handle; compare their handles, not their references.
    long cPtr = SouthDecodeGNSSlibJNI._Type18_Data_get(swigCPtr, this);
    return (cPtr == 0) ? null : new _DATA(cPtr, false);
  }

  public int getFeq() {
    return SouthDecodeGNSSlibJNI._Type18_Feq_get(swigCPtr, this);
  }

  public double getGT() {
    return SouthDecodeGNSSlibJNI._Type18_GT_get(swigCPtr, this);
  }

  public int getNum() {
    return SouthDecodeGNSSlibJNI._Type18_num_get(swigCPtr, this);
  }

  /**
   * Nothing is copied on the Java side: only value's handle (0 for null) and value itself are
   * passed, and value keeps its own ownership flag.
   */
  public void setData(_DATA value) {
    SouthDecodeGNSSlibJNI._Type18_Data_set(swigCPtr, this, _DATA.getCPtr(value), value);
  }

  public void setFeq(int value) {
    SouthDecodeGNSSlibJNI._Type18_Feq_set(swigCPtr, this, value);
  }

  public void setGT(double value) {
    SouthDecodeGNSSlibJNI._Type18_GT_set(swigCPtr, this, value);
  }

  public void setNum(int value) {
    SouthDecodeGNSSlibJNI._Type18_num_set(swigCPtr, this, value);
  }

  public _Type18() {
    this(SouthDecodeGNSSlibJNI.new__Type18(), true);
  }

  public static class _DATA {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Reached from getData with cMemoryOwn false and from the public constructor with true.
     */
    protected _DATA(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(_DATA obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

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

    /**
     * Order matters: the flag is cleared before delete__Type18__DATA runs and the handle is zeroed
     * after, so a repeat call, including one from finalize, finds swigCPtr zero and returns.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SouthDecodeGNSSlibJNI.delete__Type18__DATA(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    protected void finalize() {
      delete();
    }

    public int getCLOC() {
      return SouthDecodeGNSSlibJNI._Type18__DATA_CLOC_get(swigCPtr, this);
    }

    public double getFDQ() {
      return SouthDecodeGNSSlibJNI._Type18__DATA_fDQ_get(swigCPtr, this);
    }

    public double getFPhase() {
      return SouthDecodeGNSSlibJNI._Type18__DATA_fPhase_get(swigCPtr, this);
    }

    public int getG() {
      return SouthDecodeGNSSlibJNI._Type18__DATA_G_get(swigCPtr, this);
    }

    public int getID() {
      return SouthDecodeGNSSlibJNI._Type18__DATA_ID_get(swigCPtr, this);
    }

    public int getM() {
      return SouthDecodeGNSSlibJNI._Type18__DATA_M_get(swigCPtr, this);
    }

    public int getPC() {
      return SouthDecodeGNSSlibJNI._Type18__DATA_PC_get(swigCPtr, this);
    }

    public void setCLOC(int value) {
      SouthDecodeGNSSlibJNI._Type18__DATA_CLOC_set(swigCPtr, this, value);
    }

    public void setFDQ(double value) {
      SouthDecodeGNSSlibJNI._Type18__DATA_fDQ_set(swigCPtr, this, value);
    }

    public void setFPhase(double value) {
      SouthDecodeGNSSlibJNI._Type18__DATA_fPhase_set(swigCPtr, this, value);
    }

    public void setG(int value) {
      SouthDecodeGNSSlibJNI._Type18__DATA_G_set(swigCPtr, this, value);
    }

    public void setID(int value) {
      SouthDecodeGNSSlibJNI._Type18__DATA_ID_set(swigCPtr, this, value);
    }

    public void setM(int value) {
      SouthDecodeGNSSlibJNI._Type18__DATA_M_set(swigCPtr, this, value);
    }

    public void setPC(int value) {
      SouthDecodeGNSSlibJNI._Type18__DATA_PC_set(swigCPtr, this, value);
    }

    /**
     * Owns the handle from new__Type18__DATA, unlike wrappers returned by _Type18.getData.
     */
    public _DATA() {
      this(SouthDecodeGNSSlibJNI.new__Type18__DATA(), true);
    }

  }

}
