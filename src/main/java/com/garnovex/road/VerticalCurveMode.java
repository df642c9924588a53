/*
 * Maps native curve-mode integers to enum constants. The no-argument constructor numbers
 * CIRCLE_CURVE 0 and SECONDPARA_CURVE 1 from a shared counter.
 */
package com.garnovex.road;

public enum VerticalCurveMode {
  CIRCLE_CURVE,
  SECONDPARA_CURVE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans all constants. swigToEnum(1) hits
   * SECONDPARA_CURVE directly, while swigToEnum(7) fails both and throws IllegalArgumentException.
   */
  public static VerticalCurveMode swigToEnum(int swigValue) {
    VerticalCurveMode[] swigValues = VerticalCurveMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VerticalCurveMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VerticalCurveMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VerticalCurveMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VerticalCurveMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VerticalCurveMode(VerticalCurveMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Enum constructors may not read the enum's own static fields, so the counter lives in this
   * nested class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
