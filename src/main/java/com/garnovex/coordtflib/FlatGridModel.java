/*
 * Wraps a native record with double fields minN, maxN, minE, maxE, missVale, dN and dE, int fields
 * row and col, and two float arrays dataN and dataE. Each accessor passes swigCPtr and this
 * wrapper to a matching CoordTfLibJNI method, so all state sits on the native side rather than in
 * Java fields.
 */
package com.garnovex.coordtflib;

public class FlatGridModel {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FlatGridModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlatGridModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so two threads cannot both see the flag set and release the record twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_FlatGridModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setMinN(double value) {
    CoordTfLibJNI.FlatGridModel_minN_set(swigCPtr, this, value);
  }

  public double getMinN() {
    return CoordTfLibJNI.FlatGridModel_minN_get(swigCPtr, this);
  }

  public void setMaxN(double value) {
    CoordTfLibJNI.FlatGridModel_maxN_set(swigCPtr, this, value);
  }

  public double getMaxN() {
    return CoordTfLibJNI.FlatGridModel_maxN_get(swigCPtr, this);
  }

  public void setMinE(double value) {
    CoordTfLibJNI.FlatGridModel_minE_set(swigCPtr, this, value);
  }

  public double getMinE() {
    return CoordTfLibJNI.FlatGridModel_minE_get(swigCPtr, this);
  }

  public void setMaxE(double value) {
    CoordTfLibJNI.FlatGridModel_maxE_set(swigCPtr, this, value);
  }

  public double getMaxE() {
    return CoordTfLibJNI.FlatGridModel_maxE_get(swigCPtr, this);
  }

  public void setMissVale(double value) {
    CoordTfLibJNI.FlatGridModel_missVale_set(swigCPtr, this, value);
  }

  public double getMissVale() {
    return CoordTfLibJNI.FlatGridModel_missVale_get(swigCPtr, this);
  }

  public void setDN(double value) {
    CoordTfLibJNI.FlatGridModel_dN_set(swigCPtr, this, value);
  }

  public double getDN() {
    return CoordTfLibJNI.FlatGridModel_dN_get(swigCPtr, this);
  }

  public void setDE(double value) {
    CoordTfLibJNI.FlatGridModel_dE_set(swigCPtr, this, value);
  }

  public double getDE() {
    return CoordTfLibJNI.FlatGridModel_dE_get(swigCPtr, this);
  }

  public void setRow(int value) {
    CoordTfLibJNI.FlatGridModel_row_set(swigCPtr, this, value);
  }

  public int getRow() {
    return CoordTfLibJNI.FlatGridModel_row_get(swigCPtr, this);
  }

  public void setCol(int value) {
    CoordTfLibJNI.FlatGridModel_col_set(swigCPtr, this, value);
  }

  public int getCol() {
    return CoordTfLibJNI.FlatGridModel_col_get(swigCPtr, this);
  }

  /**
   * The array goes straight to CoordTfLibJNI with no length check against row or col in this
   * wrapper.
   */
  public void setDataN(float[] value) {
    CoordTfLibJNI.FlatGridModel_dataN_set(swigCPtr, this, value);
  }

  public float[] getDataN() {
    return CoordTfLibJNI.FlatGridModel_dataN_get(swigCPtr, this);
  }

  public void setDataE(float[] value) {
    CoordTfLibJNI.FlatGridModel_dataE_set(swigCPtr, this, value);
  }

  public float[] getDataE() {
    return CoordTfLibJNI.FlatGridModel_dataE_get(swigCPtr, this);
  }

  /**
   * Creates an owned record through new_FlatGridModel, so this wrapper must be deleted or
   * finalized to release it.
   */
  public FlatGridModel() {
    this(CoordTfLibJNI.new_FlatGridModel(), true);
  }

}
