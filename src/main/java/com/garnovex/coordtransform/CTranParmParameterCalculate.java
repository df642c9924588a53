/*
 * Root wrapper around a native list of TranParmControlCoordPar entries addressed by int index.
 * Add, GetAt, SetAt and RemaveAt each pass the entry's native pointer and return the native
 * boolean. LoadformFile and SaveasFile move the list to and from a path. No entries are cached in
 * Java, so GetSize always asks the native object. GetCalculateResult returns a new TranParm
 * wrapper that owns its native object.
 */
package com.garnovex.coordtransform;

public class CTranParmParameterCalculate {
  private long swigCPtr;
  /**
   * Marks whether delete must free the native object. It is cleared before the free, so repeat
   * calls and finalize do nothing more.
   */
  protected boolean swigCMemOwn;

  protected CTranParmParameterCalculate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CTranParmParameterCalculate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CTranParmParameterCalculate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean Add(TranParmControlCoordPar param) {
    // getCPtr turns a null entry into pointer 0, and the outcome is reported only by the returned
    // boolean.
    return southCoordtransformJNI.CTranParmParameterCalculate_Add(swigCPtr, this, TranParmControlCoordPar.getCPtr(param), param);
  }

  public boolean CalculateParameter() {
    return southCoordtransformJNI.CTranParmParameterCalculate_CalculateParameter(swigCPtr, this);
  }

  public boolean GetAt(int Index, TranParmControlCoordPar param) {
    // The native call receives the index and the caller's entry pointer; Java does no bounds
    // check.
    return southCoordtransformJNI.CTranParmParameterCalculate_GetAt(swigCPtr, this, Index, TranParmControlCoordPar.getCPtr(param), param);
  }

  public TranParm GetCalculateResult() {
    // Built with ownership true, so deleting the returned TranParm frees its native object without
    // touching this calculator.
    return new TranParm(southCoordtransformJNI.CTranParmParameterCalculate_GetCalculateResult(swigCPtr, this), true);
  }

  public int GetSize() {
    return southCoordtransformJNI.CTranParmParameterCalculate_GetSize(swigCPtr, this);
  }

  public boolean LoadformFile(String filePathName) {
    return southCoordtransformJNI.CTranParmParameterCalculate_LoadformFile(swigCPtr, this, filePathName);
  }

  public boolean RemaveAt(int Index) {
    return southCoordtransformJNI.CTranParmParameterCalculate_RemaveAt(swigCPtr, this, Index);
  }

  public void RemoveAll() {
    // Returns void, so nothing reports whether entries were removed; GetSize can be used to
    // confirm.
    southCoordtransformJNI.CTranParmParameterCalculate_RemoveAll(swigCPtr, this);
  }

  public boolean SaveasFile(String filePathName) {
    return southCoordtransformJNI.CTranParmParameterCalculate_SaveasFile(swigCPtr, this, filePathName);
  }

  public boolean SetAt(int Index, TranParmControlCoordPar param) {
    return southCoordtransformJNI.CTranParmParameterCalculate_SetAt(swigCPtr, this, Index, TranParmControlCoordPar.getCPtr(param), param);
  }

  public CTranParmParameterCalculate() {
    // Creates the native object and takes ownership so that delete or finalize frees it.
    this(southCoordtransformJNI.new_CTranParmParameterCalculate(), true);
  }

}
