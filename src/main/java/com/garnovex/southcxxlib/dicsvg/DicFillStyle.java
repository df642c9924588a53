/*
 * Maps two fill constants to native integer codes: DDENTITY_STYLE_FILL_COLOR takes the native
 * value and DDENTITY_STYLE_FILL_NULL gets that value plus one.
 */
package com.garnovex.southcxxlib.dicsvg;

public enum DicFillStyle {
  DDENTITY_STYLE_FILL_COLOR(southdicsvgJNI.DDENTITY_STYLE_FILL_COLOR_get()),
  DDENTITY_STYLE_FILL_NULL;

  public final int swigValue() {
    return swigValue;
  }

  public static DicFillStyle swigToEnum(int swigValue) {
    DicFillStyle[] swigValues = DicFillStyle.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DicFillStyle swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DicFillStyle.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DicFillStyle() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DicFillStyle(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DicFillStyle(DicFillStyle swigEnum) {
    // Copies another constant's code and moves the counter past it, so a constant after an alias
    // continues from the alias value.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
