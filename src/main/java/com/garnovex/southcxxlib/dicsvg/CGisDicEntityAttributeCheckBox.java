/*
 * Check-box attribute holding one boolean, built on CGisDicEntityAttribute. The constructor gives
 * the base class an upcast native pointer and keeps the derived pointer here.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeCheckBox extends CGisDicEntityAttribute {
  private long swigCPtr;

  protected CGisDicEntityAttributeCheckBox(long cPtr, boolean cMemoryOwn) {
    super(southdicsvgJNI.CGisDicEntityAttributeCheckBox_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CGisDicEntityAttributeCheckBox obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Frees the object once through the derived type. The base then sees swigCMemOwn already
    // false, so super.delete only clears its own pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_CGisDicEntityAttributeCheckBox(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean getM_bCheck() {
    return southdicsvgJNI.CGisDicEntityAttributeCheckBox_m_bCheck_get(swigCPtr, this);
  }

  public void setM_bCheck(boolean value) {
    southdicsvgJNI.CGisDicEntityAttributeCheckBox_m_bCheck_set(swigCPtr, this, value);
  }

  public CGisDicEntityAttributeCheckBox() {
    this(southdicsvgJNI.new_CGisDicEntityAttributeCheckBox(), true);
  }

  /**
   * value's native pointer is passed along with the wrapper; null is sent as 0.
   */
  public void GetValue(CGisDicEntityAttributeCheckBox value) {
    southdicsvgJNI.CGisDicEntityAttributeCheckBox_GetValue(swigCPtr, this, CGisDicEntityAttributeCheckBox.getCPtr(value), value);
  }

}
