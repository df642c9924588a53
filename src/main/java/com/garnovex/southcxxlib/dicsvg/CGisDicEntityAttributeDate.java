/*
 * Date attribute built on CGisDicEntityAttribute, with a default value string, a flag for whether
 * to use it, and an integer format code. It keeps two native pointers: its own, and the upcast one
 * the base class uses for name, note and type.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeDate extends CGisDicEntityAttribute {
  private long swigCPtr;

  protected CGisDicEntityAttributeDate(long cPtr, boolean cMemoryOwn) {
    // The upcast is computed natively because a C++ base part's address can differ from the
    // derived object's address.
    super(southdicsvgJNI.CGisDicEntityAttributeDate_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CGisDicEntityAttributeDate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Order matters: swigCMemOwn is cleared here before super.delete, so the base class does not
   * delete the same native object a second time through the upcast pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_CGisDicEntityAttributeDate(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean getM_bUseDefault() {
    return southdicsvgJNI.CGisDicEntityAttributeDate_m_bUseDefault_get(swigCPtr, this);
  }

  public void setM_bUseDefault(boolean value) {
    southdicsvgJNI.CGisDicEntityAttributeDate_m_bUseDefault_set(swigCPtr, this, value);
  }

  public String getM_strDefault() {
    return southdicsvgJNI.CGisDicEntityAttributeDate_m_strDefault_get(swigCPtr, this);
  }

  public void setM_strDefault(String value) {
    southdicsvgJNI.CGisDicEntityAttributeDate_m_strDefault_set(swigCPtr, this, value);
  }

  public int getM_nFormat() {
    return southdicsvgJNI.CGisDicEntityAttributeDate_m_nFormat_get(swigCPtr, this);
  }

  public void setM_nFormat(int value) {
    southdicsvgJNI.CGisDicEntityAttributeDate_m_nFormat_set(swigCPtr, this, value);
  }

  public CGisDicEntityAttributeDate() {
    this(southdicsvgJNI.new_CGisDicEntityAttributeDate(), true);
  }

  /**
   * The argument's native pointer is sent as well; a null argument becomes pointer 0.
   */
  public void GetValue(CGisDicEntityAttributeDate value) {
    southdicsvgJNI.CGisDicEntityAttributeDate_GetValue(swigCPtr, this, CGisDicEntityAttributeDate.getCPtr(value), value);
  }

}
