/*
 * Java handle to a native entity attribute: a name, a note, an enter-create flag, and a type read
 * back as DicAttributeType. Ownership follows the same rule as CGisDicEntity: only wrappers made
 * by the public constructor free native memory. Each subclass's delete calls this one after
 * clearing its own pointer.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttribute {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CGisDicEntityAttribute(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CGisDicEntityAttribute obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_CGisDicEntityAttribute(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DicAttributeType GetAttrType() {
    // swigToEnum maps the native integer type code to the enum.
    return DicAttributeType.swigToEnum(southdicsvgJNI.CGisDicEntityAttribute_GetAttrType(swigCPtr, this));
  }

  public String getM_strName() {
    return southdicsvgJNI.CGisDicEntityAttribute_m_strName_get(swigCPtr, this);
  }

  public void setM_strName(String value) {
    southdicsvgJNI.CGisDicEntityAttribute_m_strName_set(swigCPtr, this, value);
  }

  public int getM_nEnterCreate() {
    return southdicsvgJNI.CGisDicEntityAttribute_m_nEnterCreate_get(swigCPtr, this);
  }

  public void setM_nEnterCreate(int value) {
    southdicsvgJNI.CGisDicEntityAttribute_m_nEnterCreate_set(swigCPtr, this, value);
  }

  public String getM_strNote() {
    return southdicsvgJNI.CGisDicEntityAttribute_m_strNote_get(swigCPtr, this);
  }

  public void setM_strNote(String value) {
    southdicsvgJNI.CGisDicEntityAttribute_m_strNote_set(swigCPtr, this, value);
  }

  public CGisDicEntityAttribute() {
    this(southdicsvgJNI.new_CGisDicEntityAttribute(), true);
  }

}
