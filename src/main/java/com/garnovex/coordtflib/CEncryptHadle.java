/*
 * Wraps a native CEncryptHadle object through CoordTfLibJNI, keeping its native address and an
 * ownership flag. Only an owning proxy releases the native object, and delete clears the address
 * so repeated calls or the later finalize call do nothing more.
 */
package com.garnovex.coordtflib;

public class CEncryptHadle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected CEncryptHadle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CEncryptHadle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_CEncryptHadle(swigCPtr);
      }
      
      swigCPtr = 0;
    }
    
  }
  
  public void setUnused(int value) {
    CoordTfLibJNI.CEncryptHadle_unused_set(swigCPtr, this, value);
  }
  
  public int getUnused() {
    return CoordTfLibJNI.CEncryptHadle_unused_get(swigCPtr, this);
  }
  
  public CEncryptHadle() {
    this(CoordTfLibJNI.new_CEncryptHadle(), true);
  }
  
}
