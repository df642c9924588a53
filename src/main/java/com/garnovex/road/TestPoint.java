/*
 * Holds one native test-point record behind a JNI handle; every accessor reads or writes that
 * record directly through southRoadLibJNI using the stored address. Ownership and release follow
 * the same delete and finalize pattern as the other wrappers.
 */
package com.garnovex.road;

public class TestPoint {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected TestPoint(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TestPoint obj)
  {
    // A null wrapper maps to address 0, so other wrappers can pass null through to native calls.
    return obj == null ? 0L : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0L) {
      // Free the native object only if this wrapper owns it
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_TestPoint(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  protected void finalize()
  {
    // If delete was never called, owned native memory is released only when the garbage collector
    // finalizes the wrapper.
    delete();
  }

  public int getMoudleNum() {
    return southRoadLibJNI.TestPoint_moudleNum_get(this.swigCPtr, this);
  }

  public double getOffset() {
    return southRoadLibJNI.TestPoint_offset_get(this.swigCPtr, this);
  }

  public int getOutLineType() {
    return southRoadLibJNI.TestPoint_outLineType_get(this.swigCPtr, this);
  }

  public double getXMeasurePoint() {
    return southRoadLibJNI.TestPoint_xMeasurePoint_get(this.swigCPtr, this);
  }

  public double getYMeasurePoint() {
    return southRoadLibJNI.TestPoint_yMeasurePoint_get(this.swigCPtr, this);
  }

  public void setMoudleNum(int value) {
    southRoadLibJNI.TestPoint_moudleNum_set(this.swigCPtr, this, value);
  }

  public void setOffset(double value) {
    southRoadLibJNI.TestPoint_offset_set(this.swigCPtr, this, value);
  }

  public void setOutLineType(int value) {
    southRoadLibJNI.TestPoint_outLineType_set(this.swigCPtr, this, value);
  }

  public void setXMeasurePoint(double value) {
    southRoadLibJNI.TestPoint_xMeasurePoint_set(this.swigCPtr, this, value);
  }

  public void setYMeasurePoint(double value) {
    southRoadLibJNI.TestPoint_yMeasurePoint_set(this.swigCPtr, this, value);
  }

  public TestPoint() {
    // Allocates a fresh native record and passes true, so this wrapper is responsible for freeing
    // it.
    this(southRoadLibJNI.new_TestPoint(), true);
  }
}
