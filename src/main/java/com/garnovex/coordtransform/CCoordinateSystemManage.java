/*
 * Root wrapper with no parent class; it holds a native pointer and an ownership flag. Each method
 * forwards to southCoordtransformJNI with that pointer, and object arguments are passed as both
 * their native pointer and their Java reference. Getters wrap the returned address in a new Java
 * object that owns it, so each result has its own lifetime, separate from the manager.
 */
package com.garnovex.coordtransform;

public class CCoordinateSystemManage {
  private long swigCPtr;
  /**
   * True while this wrapper must free the native object. delete clears it before freeing, so a
   * second delete or a later finalize frees nothing.
   */
  protected boolean swigCMemOwn;

  protected CCoordinateSystemManage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0 instead of throwing.
   */
  protected static long getCPtr(CCoordinateSystemManage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCoordtransformJNI.delete_CCoordinateSystemManage(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean Equal(CoordinateSystemParameter lhs) {
    // A null argument reaches the native call as pointer 0, because getCPtr maps null to 0.
    return southCoordtransformJNI.CCoordinateSystemManage_Equal(swigCPtr, this, CoordinateSystemParameter.getCPtr(lhs), lhs);
  }

  public CoordinateSystemParameter GetCoordinateSystemPar() {
    // The new wrapper is built with ownership true, so deleting it releases the native object it
    // wraps.
    return new CoordinateSystemParameter(southCoordtransformJNI.CCoordinateSystemManage_GetCoordinateSystemPar(swigCPtr, this), true);
  }

  public EncryptParameter GetEncryptParameter() {
    return new EncryptParameter(southCoordtransformJNI.CCoordinateSystemManage_GetEncryptParameter(swigCPtr, this), true);
  }

  public boolean LoadformFile(String filePathName) {
    return southCoordtransformJNI.CCoordinateSystemManage_LoadformFile(swigCPtr, this, filePathName);
  }

  public boolean SaveasFile(String filePathName) {
    // This overload and the two-argument one below reach different native entry points, __SWIG_0
    // and __SWIG_1.
    return southCoordtransformJNI.CCoordinateSystemManage_SaveasFile__SWIG_0(swigCPtr, this, filePathName);
  }

  public boolean SetCoordinateSystemPar(CoordinateSystemParameter nCoordParam) {
    return southCoordtransformJNI.CCoordinateSystemManage_SetCoordinateSystemPar(swigCPtr, this, CoordinateSystemParameter.getCPtr(nCoordParam), nCoordParam);
  }

  public void initManage() {
    southCoordtransformJNI.CCoordinateSystemManage_initManage(swigCPtr, this);
  }

  public boolean isEditable(String FilePathName) {
    return southCoordtransformJNI.CCoordinateSystemManage_isEditable(swigCPtr, this, FilePathName);
  }

  public boolean isEncrypt() {
    return southCoordtransformJNI.CCoordinateSystemManage_isEncrypt(swigCPtr, this);
  }

  public boolean isUseable(String FilePathName) {
    return southCoordtransformJNI.CCoordinateSystemManage_isUseable(swigCPtr, this, FilePathName);
  }

  public boolean unEncrypt(String key) {
    // The key string is passed straight through, and only the native boolean reports the outcome.
    return southCoordtransformJNI.CCoordinateSystemManage_unEncrypt(swigCPtr, this, key);
  }

  public boolean SaveasFile(String filePathName, EncryptParameter nEncryptParameter) {
    // The EncryptParameter goes over as its native pointer plus the Java reference; null becomes
    // pointer 0.
    return southCoordtransformJNI.CCoordinateSystemManage_SaveasFile__SWIG_1(swigCPtr, this, filePathName, EncryptParameter.getCPtr(nEncryptParameter), nEncryptParameter);
  }

  public CCoordinateSystemManage() {
    // Creates the native object and takes ownership of it.
    this(southCoordtransformJNI.new_CCoordinateSystemManage(), true);
  }

}
