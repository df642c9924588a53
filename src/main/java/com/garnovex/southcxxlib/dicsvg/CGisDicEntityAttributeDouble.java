/*
 * Numeric attribute built on CGisDicEntityAttribute: a default, a maximum and a minimum, each with
 * its own enable flag, plus a unit string, a decimal digit count and an auto-increase step. Every
 * accessor reads or writes the native field directly. Nothing is cached on the Java side, so every
 * wrapper of the same native object sees a change. The upcast base pointer serves the inherited
 * name and note accessors.
 */
package com.garnovex.southcxxlib.dicsvg;

public class CGisDicEntityAttributeDouble extends CGisDicEntityAttribute {
  private long swigCPtr;

  protected CGisDicEntityAttributeDouble(long cPtr, boolean cMemoryOwn) {
    // The native upcast gives the base part's address, which the base class stores; this class
    // keeps the derived address for its own fields.
    super(southdicsvgJNI.CGisDicEntityAttributeDouble_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CGisDicEntityAttributeDouble obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees through the derived native delete, after which super.delete only zeroes the base
   * pointer, because ownership is already cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southdicsvgJNI.delete_CGisDicEntityAttributeDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Each value and its enable flag are separate native fields; setting a value does not change its
   * flag.
   */
  public boolean getM_bUseDefault() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_bUseDefault_get(swigCPtr, this);
  }

  public void setM_bUseDefault(boolean value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_bUseDefault_set(swigCPtr, this, value);
  }

  public double getM_dDefault() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_dDefault_get(swigCPtr, this);
  }

  public void setM_dDefault(double value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_dDefault_set(swigCPtr, this, value);
  }

  /**
   * Max and min are stored independently; nothing here checks that min is at most max.
   */
  public boolean getM_bUseMax() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_bUseMax_get(swigCPtr, this);
  }

  public void setM_bUseMax(boolean value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_bUseMax_set(swigCPtr, this, value);
  }

  public double getM_dMax() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_dMax_get(swigCPtr, this);
  }

  public void setM_dMax(double value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_dMax_set(swigCPtr, this, value);
  }

  public boolean getM_bUseMin() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_bUseMin_get(swigCPtr, this);
  }

  public void setM_bUseMin(boolean value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_bUseMin_set(swigCPtr, this, value);
  }

  public double getM_dMin() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_dMin_get(swigCPtr, this);
  }

  public void setM_dMin(double value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_dMin_set(swigCPtr, this, value);
  }

  public String getM_strUnit() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_strUnit_get(swigCPtr, this);
  }

  public void setM_strUnit(String value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_strUnit_set(swigCPtr, this, value);
  }

  /**
   * Stored as given; no range is checked on the Java side.
   */
  public int getM_nDecimalDigits() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_nDecimalDigits_get(swigCPtr, this);
  }

  public void setM_nDecimalDigits(int value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_nDecimalDigits_set(swigCPtr, this, value);
  }

  public double getM_dAutoIncreaseStep() {
    return southdicsvgJNI.CGisDicEntityAttributeDouble_m_dAutoIncreaseStep_get(swigCPtr, this);
  }

  public void setM_dAutoIncreaseStep(double value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_m_dAutoIncreaseStep_set(swigCPtr, this, value);
  }

  public CGisDicEntityAttributeDouble() {
    this(southdicsvgJNI.new_CGisDicEntityAttributeDouble(), true);
  }

  /**
   * value's native pointer is passed with the wrapper itself; null is sent as 0.
   */
  public void GetValue(CGisDicEntityAttributeDouble value) {
    southdicsvgJNI.CGisDicEntityAttributeDouble_GetValue(swigCPtr, this, CGisDicEntityAttributeDouble.getCPtr(value), value);
  }

}
