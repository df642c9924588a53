/*
 * Maps the two time-format constants to native integer codes, TIME_24 from the native library and
 * TIME_12 one above it; swigToEnum converts a code back or throws.
 */
package com.garnovex.southcxxlib.dicsvg;

public enum DicTimeFormat {
  DDENTITY_FORMAT_TIME_24(southdicsvgJNI.DDENTITY_FORMAT_TIME_24_get()),
  DDENTITY_FORMAT_TIME_12;

  public final int swigValue() {
    return swigValue;
  }

  public static DicTimeFormat swigToEnum(int swigValue) {
    DicTimeFormat[] swigValues = DicTimeFormat.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DicTimeFormat swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DicTimeFormat.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DicTimeFormat() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DicTimeFormat(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DicTimeFormat(DicTimeFormat swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Starts at 0, but the first constant's constructor overwrites it before any no-argument
   * constructor reads it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
