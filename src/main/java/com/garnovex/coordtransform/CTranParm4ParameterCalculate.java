/*
 * Root wrapper around a native list of TranParm4ControlCoordPar entries addressed by int index.
 * Entries are added, read, replaced and removed by passing each entry's native pointer, and each
 * call reports success as a boolean. The list can also be loaded from or saved to a file path. The
 * Java side keeps only the pointer and ownership flag, so GetSize reflects whatever the native
 * list holds. GetCalculateResult returns a new owning TranParm4 wrapper.
 */
package com.garnovex.coordtransform;

public class CTranParm4ParameterCalculate {
  private long swigCPtr;
  /**
   * True while this wrapper owns the native object; delete resets it before freeing, so the free
   * happens at most once.
   */
  protected boolean swigCMemOwn;

  protected CTranParm4ParameterCalculate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CTranParm4ParameterCalculate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CTranParm4ParameterCalculate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean Add(TranParm4ControlCoordPar param) {
    // A null entry becomes pointer 0 through getCPtr; success or failure comes only from the
    // native boolean.
    return southCoordtransformJNI.CTranParm4ParameterCalculate_Add(swigCPtr, this, TranParm4ControlCoordPar.getCPtr(param), param);
  }

  public boolean CalculateParameter() {
    return southCoordtransformJNI.CTranParm4ParameterCalculate_CalculateParameter(swigCPtr, this);
  }

  public boolean GetAt(int Index, TranParm4ControlCoordPar param) {
    // The caller supplies the entry object, and its native pointer is what the native call
    // receives along with the index.
    return southCoordtransformJNI.CTranParm4ParameterCalculate_GetAt(swigCPtr, this, Index, TranParm4ControlCoordPar.getCPtr(param), param);
  }

  public TranParm4 GetCalculateResult() {
    // The result wrapper owns its native object independently of this calculator and must be
    // released separately.
    return new TranParm4(southCoordtransformJNI.CTranParm4ParameterCalculate_GetCalculateResult(swigCPtr, this), true);
  }

  public int GetSize() {
    return southCoordtransformJNI.CTranParm4ParameterCalculate_GetSize(swigCPtr, this);
  }

  public boolean LoadformFile(String filePath) {
    return southCoordtransformJNI.CTranParm4ParameterCalculate_LoadformFile(swigCPtr, this, filePath);
  }

  public boolean RemaveAt(int Index) {
    // The index is not checked on the Java side, so an out-of-range value is left to the native
    // call and its boolean result.
    return southCoordtransformJNI.CTranParm4ParameterCalculate_RemaveAt(swigCPtr, this, Index);
  }

  public void RemoveAll() {
    southCoordtransformJNI.CTranParm4ParameterCalculate_RemoveAll(swigCPtr, this);
  }

  public boolean SaveasFile(String filePath) {
    return southCoordtransformJNI.CTranParm4ParameterCalculate_SaveasFile(swigCPtr, this, filePath);
  }

  public boolean SetAt(int Index, TranParm4ControlCoordPar param) {
    return southCoordtransformJNI.CTranParm4ParameterCalculate_SetAt(swigCPtr, this, Index, TranParm4ControlCoordPar.getCPtr(param), param);
  }

  public CTranParm4ParameterCalculate() {
    // Creates the native calculator and owns it.
    this(southCoordtransformJNI.new_CTranParm4ParameterCalculate(), true);
  }

}
