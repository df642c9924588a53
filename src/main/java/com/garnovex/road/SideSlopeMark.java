/*
 * Maps the fill and dig marks to native codes: FILL reads its code from the native library and DIG
 * takes the next one.
 */
package com.garnovex.road;

public enum SideSlopeMark {
  SIDESLOPE_MARK_FILL(southRoadLibJNI.SIDESLOPE_MARK_FILL_get()),
  SIDESLOPE_MARK_DIG;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Converts a native code back to a mark by trying the slot at that index first, then scanning
   * both constants; an unknown code throws IllegalArgumentException.
   */
  public static SideSlopeMark swigToEnum(int swigValue) {
    SideSlopeMark[] swigValues = SideSlopeMark.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SideSlopeMark swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SideSlopeMark.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SideSlopeMark() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SideSlopeMark(int swigValue) {
    // Resets the counter to one past this code so that DIG follows FILL.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SideSlopeMark(SideSlopeMark swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
