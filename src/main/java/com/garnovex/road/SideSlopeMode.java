/*
 * Maps continuous and separate slope modes to native codes, CONTINUOUS from the native library and
 * SEPARATE one higher; it is distinct from the SideSlopeMode nested in SideSlope.
 */
package com.garnovex.road;

public enum SideSlopeMode {
  SLOPE_CONTINUOUS(southRoadLibJNI.SLOPE_CONTINUOUS_get()),
  /**
   * If CONTINUOUS's native code were 2, SEPARATE would be 3, and swigToEnum(3) would find it by
   * scanning, since slot 3 does not exist.
   */
  SLOPE_SEPARATE;

  public final int swigValue() {
    return swigValue;
  }

  public static SideSlopeMode swigToEnum(int swigValue) {
    SideSlopeMode[] swigValues = SideSlopeMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SideSlopeMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SideSlopeMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SideSlopeMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SideSlopeMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SideSlopeMode(SideSlopeMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
