/*
 * Lists three section types with codes 0, 1 and 2, taken in declaration order from a counter that
 * starts at 0.
 */
package com.garnovex.road;

public enum SectionType {
  LINE_CHANGE,
  SECOND_CHANGE,
  THIRD_CHANGE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * For 2 the slot check returns THIRD_CHANGE at once; for 5 the scan finds nothing and an
   * IllegalArgumentException is thrown.
   */
  public static SectionType swigToEnum(int swigValue) {
    SectionType[] swigValues = SectionType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SectionType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SectionType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SectionType() {
    // Each call hands out the current counter and advances it, so reordering the constants changes
    // their codes.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SectionType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SectionType(SectionType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
