/*
 * Maps native direction codes to Java constants and back: LEFT takes its code from the native
 * library and RIGHT takes the next integer.
 */
package com.garnovex.road;

public enum SectionDirection {
  SECTION_DIRECTION_LEFT(southRoadLibJNI.SECTION_DIRECTION_LEFT_get()),
  /**
   * Takes the next counter value, one above LEFT's native code; if the getter returned 3, this
   * would be 4.
   */
  SECTION_DIRECTION_RIGHT;

  public final int swigValue() {
    return swigValue;
  }

  public static SectionDirection swigToEnum(int swigValue) {
    SectionDirection[] swigValues = SectionDirection.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SectionDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SectionDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SectionDirection() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SectionDirection(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SectionDirection(SectionDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum because enum constructors may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
