/*
 * Java handle to a native dictionary entity; every method forwards to a native function in
 * southdicsvgJNI along with the stored native pointer. The entity carries line, point and plane
 * style objects, a name, a type, two labels, a note, and an ordered list of attributes reached by
 * position or by name. A wrapper made by the public constructor owns its native memory and frees
 * it in delete or on finalization. Wrappers built around returned pointers are views that never
 * free it.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntity {
  /**
   * Address of the native object; set to 0 once delete has run.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native object; it is cleared before freeing, so a second
   * delete does nothing.
   */
  protected boolean swigCMemOwn;

  protected CGisDicEntity(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so setters and AddEntityAttribute send a missing value to native code as a
   * null pointer.
   */
  protected static long getCPtr(CGisDicEntity obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a call from user code and one from the finalizer cannot free the same
   * object twice; a non-owning wrapper only drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_CGisDicEntity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public EntityStyleLine getM_StyleLine() {
    long cPtr = southdicsvgJNI.CGisDicEntity_m_StyleLine_get(swigCPtr, this);
    // The style comes back as a non-owning view into this entity's native memory, so it must not
    // be used after this entity is deleted.
    return (cPtr == 0) ? null : new EntityStyleLine(cPtr, false);
  }

  public void setM_StyleLine(EntityStyleLine value) {
    southdicsvgJNI.CGisDicEntity_m_StyleLine_set(swigCPtr, this, EntityStyleLine.getCPtr(value), value);
  }

  public EntityStylePoint getM_StylePoint() {
    long cPtr = southdicsvgJNI.CGisDicEntity_m_StylePoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EntityStylePoint(cPtr, false);
  }

  public void setM_StylePoint(EntityStylePoint value) {
    southdicsvgJNI.CGisDicEntity_m_StylePoint_set(swigCPtr, this, EntityStylePoint.getCPtr(value), value);
  }

  public EntityStylePlane getM_StylePlane() {
    long cPtr = southdicsvgJNI.CGisDicEntity_m_StylePlane_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EntityStylePlane(cPtr, false);
  }

  public void setM_StylePlane(EntityStylePlane value) {
    southdicsvgJNI.CGisDicEntity_m_StylePlane_set(swigCPtr, this, EntityStylePlane.getCPtr(value), value);
  }

  public String getM_strName() {
    return southdicsvgJNI.CGisDicEntity_m_strName_get(swigCPtr, this);
  }

  public void setM_strName(String value) {
    southdicsvgJNI.CGisDicEntity_m_strName_set(swigCPtr, this, value);
  }

  public int getM_nType() {
    return southdicsvgJNI.CGisDicEntity_m_nType_get(swigCPtr, this);
  }

  public void setM_nType(int value) {
    southdicsvgJNI.CGisDicEntity_m_nType_set(swigCPtr, this, value);
  }

  public int getM_nLabel1() {
    return southdicsvgJNI.CGisDicEntity_m_nLabel1_get(swigCPtr, this);
  }

  public void setM_nLabel1(int value) {
    southdicsvgJNI.CGisDicEntity_m_nLabel1_set(swigCPtr, this, value);
  }

  public int getM_nLabel2() {
    return southdicsvgJNI.CGisDicEntity_m_nLabel2_get(swigCPtr, this);
  }

  public void setM_nLabel2(int value) {
    southdicsvgJNI.CGisDicEntity_m_nLabel2_set(swigCPtr, this, value);
  }

  public String getM_strNote() {
    return southdicsvgJNI.CGisDicEntity_m_strNote_get(swigCPtr, this);
  }

  public void setM_strNote(String value) {
    southdicsvgJNI.CGisDicEntity_m_strNote_set(swigCPtr, this, value);
  }

  public CGisDicEntity() {
    // Allocates a new native entity that this wrapper owns.
    this(southdicsvgJNI.new_CGisDicEntity(), true);
  }

  /**
   * A null argument is sent as pointer 0; the result is the native call's boolean.
   */
  public boolean AddEntityAttribute(CGisDicEntityAttribute pEntAttr) {
    return southdicsvgJNI.CGisDicEntity_AddEntityAttribute(swigCPtr, this, CGisDicEntityAttribute.getCPtr(pEntAttr), pEntAttr);
  }

  /**
   * The position is passed to native code as a long; a 0 pointer from native code yields null
   * rather than a wrapper.
   */
  public CGisDicEntityAttribute GetEntityAttribute(long uPos) {
    long cPtr = southdicsvgJNI.CGisDicEntity_GetEntityAttribute__SWIG_0(swigCPtr, this, uPos);
    return (cPtr == 0) ? null : new CGisDicEntityAttribute(cPtr, false);
  }

  public boolean RemoveEntityAttribute(long uPos) {
    return southdicsvgJNI.CGisDicEntity_RemoveEntityAttribute__SWIG_0(swigCPtr, this, uPos);
  }

  public boolean RemoveEntityAttribute(String strName) {
    return southdicsvgJNI.CGisDicEntity_RemoveEntityAttribute__SWIG_1(swigCPtr, this, strName);
  }

  public boolean MoveUpAttribute(long uPos) {
    return southdicsvgJNI.CGisDicEntity_MoveUpAttribute(swigCPtr, this, uPos);
  }

  public boolean MoveDownAttribute(long uPos) {
    return southdicsvgJNI.CGisDicEntity_MoveDownAttribute(swigCPtr, this, uPos);
  }

  public CGisDicEntityAttribute GetEntityAttribute(String strName) {
    long cPtr = southdicsvgJNI.CGisDicEntity_GetEntityAttribute__SWIG_1(swigCPtr, this, strName);
    return (cPtr == 0) ? null : new CGisDicEntityAttribute(cPtr, false);
  }

  /**
   * Unlike the other overloads, this one takes an existing attribute wrapper and returns the
   * native boolean result instead of a new view.
   */
  public boolean GetEntityAttribute(long uPos, CGisDicEntityAttribute pEntAttr) {
    return southdicsvgJNI.CGisDicEntity_GetEntityAttribute__SWIG_2(swigCPtr, this, uPos, CGisDicEntityAttribute.getCPtr(pEntAttr), pEntAttr);
  }

  public long GetAttributeCount() {
    return southdicsvgJNI.CGisDicEntity_GetAttributeCount(swigCPtr, this);
  }

}
