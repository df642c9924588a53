/*
 * Wraps a native record whose double fields sLat, eLon, dLat, dLon, missValue, nLat and wLon, int
 * fields rows and cols, and float array data are each read and written through CoordTfLibJNI using
 * swigCPtr. An owned record comes from the public constructor and is released once, by whichever
 * of delete or finalize runs first.
 */
package com.garnovex.coordtflib;

public class GridModel {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Used to wrap a handle obtained elsewhere; passing false leaves release to whoever owns the
   * record.
   */
  protected GridModel(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GridModel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before the release call so a second call, even from finalize, never
   * releases twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_GridModel(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setSLat(double value) {
    CoordTfLibJNI.GridModel_sLat_set(swigCPtr, this, value);
  }

  public double getSLat() {
    return CoordTfLibJNI.GridModel_sLat_get(swigCPtr, this);
  }

  public void setELon(double value) {
    CoordTfLibJNI.GridModel_eLon_set(swigCPtr, this, value);
  }

  public double getELon() {
    return CoordTfLibJNI.GridModel_eLon_get(swigCPtr, this);
  }

  public void setDLat(double value) {
    CoordTfLibJNI.GridModel_dLat_set(swigCPtr, this, value);
  }

  public double getDLat() {
    return CoordTfLibJNI.GridModel_dLat_get(swigCPtr, this);
  }

  public void setDLon(double value) {
    CoordTfLibJNI.GridModel_dLon_set(swigCPtr, this, value);
  }

  public double getDLon() {
    return CoordTfLibJNI.GridModel_dLon_get(swigCPtr, this);
  }

  public void setRows(int value) {
    CoordTfLibJNI.GridModel_rows_set(swigCPtr, this, value);
  }

  public int getRows() {
    return CoordTfLibJNI.GridModel_rows_get(swigCPtr, this);
  }

  public void setCols(int value) {
    CoordTfLibJNI.GridModel_cols_set(swigCPtr, this, value);
  }

  public int getCols() {
    return CoordTfLibJNI.GridModel_cols_get(swigCPtr, this);
  }

  public void setMissValue(double value) {
    CoordTfLibJNI.GridModel_missValue_set(swigCPtr, this, value);
  }

  public double getMissValue() {
    return CoordTfLibJNI.GridModel_missValue_get(swigCPtr, this);
  }

  public void setNLat(double value) {
    CoordTfLibJNI.GridModel_nLat_set(swigCPtr, this, value);
  }

  public double getNLat() {
    return CoordTfLibJNI.GridModel_nLat_get(swigCPtr, this);
  }

  public void setWLon(double value) {
    CoordTfLibJNI.GridModel_wLon_set(swigCPtr, this, value);
  }

  public double getWLon() {
    return CoordTfLibJNI.GridModel_wLon_get(swigCPtr, this);
  }

  /**
   * Nothing here checks the array length against rows times cols; the reference goes straight to
   * CoordTfLibJNI.
   */
  public void setData(float[] value) {
    CoordTfLibJNI.GridModel_data_set(swigCPtr, this, value);
  }

  public float[] getData() {
    return CoordTfLibJNI.GridModel_data_get(swigCPtr, this);
  }

  /**
   * Takes ownership of the record from new_GridModel.
   */
  public GridModel() {
    this(CoordTfLibJNI.new_GridModel(), true);
  }

}
