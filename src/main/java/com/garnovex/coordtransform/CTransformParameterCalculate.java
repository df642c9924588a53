/*
 * Wraps a native calculator object reached through the handle in swigCPtr. Each method forwards to
 * a static function in southCoordtransformJNI, passing the handle and this. ControlCoordPar points
 * are added, read, replaced or removed by index in a native list, and a ConvertConfigPar and
 * CoordinateSystemParameter can be set. CalculateParameter then works on whatever the native side
 * holds, and GetCalculateCoordinateSystem hands back a new Java-owned CoordinateSystemParameter.
 * delete frees the native object at most once, and finalize calls it as a fallback.
 */
package com.garnovex.coordtransform;

public class CTransformParameterCalculate {
  /**
   * True only while this wrapper must free the native object; delete clears it before freeing.
   * Being transient, it is skipped by Java serialization.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address held as a long; 0 means there is no object, either from the start or after
   * delete.
   */
  private long swigCPtr;

  /**
   * Wraps an existing native pointer, and cMemoryOwn decides whether delete frees it.
   */
  protected CTransformParameterCalculate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives other wrappers the raw handle to pass to native calls; a null object maps to 0, so no
   * Java NullPointerException is thrown here.
   */
  protected static long getCPtr(CTransformParameterCalculate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public boolean Add(ControlCoordPar point) {
    // The Java point is passed alongside its handle so it stays reachable, and cannot be
    // finalized, while the native call runs.
    return southCoordtransformJNI.CTransformParameterCalculate_Add(swigCPtr, this, ControlCoordPar.getCPtr(point), point);
  }

  public boolean CalculateParameter() {
    return southCoordtransformJNI.CTransformParameterCalculate_CalculateParameter(swigCPtr, this);
  }

  public boolean GetAt(int nindex, ControlCoordPar point) {
    // The caller supplies the point object that the native side fills; the boolean result comes
    // straight from native code.
    return southCoordtransformJNI.CTransformParameterCalculate_GetAt(swigCPtr, this, nindex, ControlCoordPar.getCPtr(point), point);
  }

  public CoordinateSystemParameter GetCalculateCoordinateSystem() {
    // The result is built with ownership true, so each call yields a separate wrapper whose delete
    // frees the native value it received.
    return new CoordinateSystemParameter(southCoordtransformJNI.CTransformParameterCalculate_GetCalculateCoordinateSystem(swigCPtr, this), true);
  }

  public ConvertConfigPar GetConvertConfigPar() {
    return new ConvertConfigPar(southCoordtransformJNI.CTransformParameterCalculate_GetConvertConfigPar(swigCPtr, this), true);
  }

  public int GetSize() {
    return southCoordtransformJNI.CTransformParameterCalculate_GetSize(swigCPtr, this);
  }

  public boolean LoadformFile(String strFile) {
    return southCoordtransformJNI.CTransformParameterCalculate_LoadformFile(swigCPtr, this, strFile);
  }

  public boolean RemaveAt(int nindex) {
    return southCoordtransformJNI.CTransformParameterCalculate_RemaveAt(swigCPtr, this, nindex);
  }

  public void RemoveAll() {
    southCoordtransformJNI.CTransformParameterCalculate_RemoveAll(swigCPtr, this);
  }

  public boolean SaveasFile(String strFile) {
    return southCoordtransformJNI.CTransformParameterCalculate_SaveasFile(swigCPtr, this, strFile);
  }

  public boolean SetAt(int nindex, ControlCoordPar point) {
    return southCoordtransformJNI.CTransformParameterCalculate_SetAt(swigCPtr, this, nindex, ControlCoordPar.getCPtr(point), point);
  }

  public void SetConvertConfigPar(ConvertConfigPar NewConvertConfigPar) {
    southCoordtransformJNI.CTransformParameterCalculate_SetConvertConfigPar(swigCPtr, this, ConvertConfigPar.getCPtr(NewConvertConfigPar), NewConvertConfigPar);
  }

  public void SetCoordinateSystem(CoordinateSystemParameter NewCoor) {
    southCoordtransformJNI.CTransformParameterCalculate_SetCoordinateSystem(swigCPtr, this, CoordinateSystemParameter.getCPtr(NewCoor), NewCoor);
  }

  public synchronized void delete() {
    // Synchronized, so a caller and the finalizer cannot both free the object; a second call finds
    // swigCPtr at 0 and does nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CTransformParameterCalculate(swigCPtr);
      }
      // The handle is zeroed even when not owned, so later calls pass 0 instead of a stale
      // address.
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * Allocates a fresh native object and takes ownership of it.
   */
  public CTransformParameterCalculate() {
    this(southCoordtransformJNI.new_CTransformParameterCalculate(), true);
  }

}
