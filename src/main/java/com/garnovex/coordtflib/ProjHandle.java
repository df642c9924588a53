/*
 * Holds a pointer to a native object, with no public constructor or accessors, so instances come
 * only from the protected constructor; when owned, delete releases the object through
 * CoordTfLib.DeleteProj.
 */
package com.garnovex.coordtflib;

public class ProjHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ProjHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProjHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLib.DeleteProj(this);
      }
      swigCPtr = 0;
    }
  }

}
