package com.garnovex.curvelib;

/**
 * Java handle to one native curve node: a stake point of a road or curve (name, mileage, north, east, height, azimuth, type).
 */
public class tagCurveNode {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected tagCurveNode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(tagCurveNode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southCurveLibJNI.delete_tagCurveNode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void setName(String value) {
    southCurveLibJNI.tagCurveNode_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return southCurveLibJNI.tagCurveNode_name_get(swigCPtr, this);
  }

  public void setMileage(double value) {
    southCurveLibJNI.tagCurveNode_mileage_set(swigCPtr, this, value);
  }

  public double getMileage() {
    return southCurveLibJNI.tagCurveNode_mileage_get(swigCPtr, this);
  }

  public void setNorth(double value) {
    southCurveLibJNI.tagCurveNode_north_set(swigCPtr, this, value);
  }

  public double getNorth() {
    return southCurveLibJNI.tagCurveNode_north_get(swigCPtr, this);
  }

  public void setEast(double value) {
    southCurveLibJNI.tagCurveNode_east_set(swigCPtr, this, value);
  }

  public double getEast() {
    return southCurveLibJNI.tagCurveNode_east_get(swigCPtr, this);
  }

  public void setHeight(double value) {
    southCurveLibJNI.tagCurveNode_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return southCurveLibJNI.tagCurveNode_height_get(swigCPtr, this);
  }

  public void setAzimuth(double value) {
    southCurveLibJNI.tagCurveNode_azimuth_set(swigCPtr, this, value);
  }

  public double getAzimuth() {
    return southCurveLibJNI.tagCurveNode_azimuth_get(swigCPtr, this);
  }

  public void setType(eCurveNodeType value) {
    southCurveLibJNI.tagCurveNode_type_set(swigCPtr, this, value.swigValue());
  }

  public eCurveNodeType getType() {
    return eCurveNodeType.swigToEnum(southCurveLibJNI.tagCurveNode_type_get(swigCPtr, this));
  }

  public tagCurveNode() {
    this(southCurveLibJNI.new_tagCurveNode(), true);
  }

  public static enum eCurveNodeType {
    CURVE_NODE_TYPE_COOR_LIB(0);

    public final int swigValue() {
      return swigValue;
    }

    public static eCurveNodeType swigToEnum(int swigValue) {
      eCurveNodeType[] swigValues = eCurveNodeType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (eCurveNodeType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + eCurveNodeType.class + " with value " + swigValue);
    }

    eCurveNodeType(int swigValue) {
      this.swigValue = swigValue;
    }

    private final int swigValue;
  }
}
