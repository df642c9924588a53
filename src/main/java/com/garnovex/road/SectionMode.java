/*
 * Lists two section modes whose native codes are their positions, 0 and 1, since neither constant
 * names an explicit code.
 */
package com.garnovex.road;

public enum SectionMode {
  SECTION_STANDARD,
  SECTION_MILEAGE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array slot at the code first, which hits whenever codes equal positions, then scans
   * all constants, and throws IllegalArgumentException for a code that no constant carries.
   */
  public static SectionMode swigToEnum(int swigValue) {
    SectionMode[] swigValues = SectionMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SectionMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SectionMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SectionMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SectionMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SectionMode(SectionMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
