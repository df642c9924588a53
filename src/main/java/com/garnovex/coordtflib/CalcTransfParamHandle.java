/*
 * Java proxy for a native CalcTransfParamHandle allocated through CoordTfLibJNI; the no-argument
 * constructor creates an owned native object. Its one field, unsed, is read and written in native
 * memory through the pointer, and delete frees the object once if owned and then zeroes the
 * pointer.
 */
package com.garnovex.coordtflib;

public class CalcTransfParamHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected CalcTransfParamHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CalcTransfParamHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_CalcTransfParamHandle(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public void setUnsed(int value) {
    CoordTfLibJNI.CalcTransfParamHandle_unsed_set(swigCPtr, this, value);
  }
  
  public int getUnsed() {
    return CoordTfLibJNI.CalcTransfParamHandle_unsed_get(swigCPtr, this);
  }
  
  public CalcTransfParamHandle() {
    this(CoordTfLibJNI.new_CalcTransfParamHandle(), true);
  }
  
}
