/*
 * Java proxy for a native CERFileHandle object reached through CoordTfLibJNI: it stores the native
 * address and whether this proxy owns that memory. delete frees owned memory once and zeroes the
 * address; finalize calls delete when the proxy is collected.
 */
package com.garnovex.coordtflib;

public class CERFileHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected CERFileHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CERFileHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_CERFileHandle(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public void setUnused(int value) {
    CoordTfLibJNI.CERFileHandle_unused_set(swigCPtr, this, value);
  }
  
  public int getUnused() {
    return CoordTfLibJNI.CERFileHandle_unused_get(swigCPtr, this);
  }
  
  public CERFileHandle() {
    this(CoordTfLibJNI.new_CERFileHandle(), true);
  }
  
}
