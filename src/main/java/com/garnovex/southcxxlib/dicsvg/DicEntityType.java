/*
 * Maps the point, line and plane entity constants to native integer codes, the first read from the
 * native library and the other two numbered consecutively after it.
 */
package com.garnovex.southcxxlib.dicsvg;

public enum DicEntityType {
  DDENTITY_STYLE_POINT(southdicsvgJNI.DDENTITY_STYLE_POINT_get()),
  DDENTITY_STYLE_LINE,
  DDENTITY_STYLE_PLANE;

  public final int swigValue() {
    return swigValue;
  }

  public static DicEntityType swigToEnum(int swigValue) {
    DicEntityType[] swigValues = DicEntityType.class.getEnumConstants();
    // The range check comes before indexing, so a negative or too-large code goes straight to the
    // scan, and a code matching no constant ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DicEntityType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DicEntityType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DicEntityType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DicEntityType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DicEntityType(DicEntityType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
