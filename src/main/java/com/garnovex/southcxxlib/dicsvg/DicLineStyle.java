/*
 * Maps the solid and dot line constants to native integer codes, the second one higher than the
 * native value of the first; swigToEnum converts back.
 */
package com.garnovex.southcxxlib.dicsvg;

public enum DicLineStyle {
  DDENTITY_STYLE_LINE_SOLID(southdicsvgJNI.DDENTITY_STYLE_LINE_SOLID_get()),
  DDENTITY_STYLE_LINE_DOT;

  public final int swigValue() {
    return swigValue;
  }

  public static DicLineStyle swigToEnum(int swigValue) {
    DicLineStyle[] swigValues = DicLineStyle.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DicLineStyle swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DicLineStyle.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DicLineStyle() {
    // Post-increment: the constant takes the current counter and leaves it one higher, so if SOLID
    // got c, DOT gets c+1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DicLineStyle(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DicLineStyle(DicLineStyle swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
