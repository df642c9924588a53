/*
 * Maps date orderings to native integer codes: DDENTITY_FORMAT_DATE_YMD reads its code from the
 * native library at initialization, and MDY and DMY follow as that code plus one and plus two;
 * swigToEnum converts a code back.
 */
package com.garnovex.southcxxlib.dicsvg;

public enum DicDateFormat {
  DDENTITY_FORMAT_DATE_YMD(southdicsvgJNI.DDENTITY_FORMAT_DATE_YMD_get()),
  DDENTITY_FORMAT_DATE_MDY,
  DDENTITY_FORMAT_DATE_DMY;

  public final int swigValue() {
    return swigValue;
  }

  public static DicDateFormat swigToEnum(int swigValue) {
    DicDateFormat[] swigValues = DicDateFormat.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DicDateFormat swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DicDateFormat.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DicDateFormat() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DicDateFormat(int swigValue) {
    // Besides storing the explicit code, it resets the shared counter so the next constant without
    // an argument continues from it.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DicDateFormat(DicDateFormat swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
