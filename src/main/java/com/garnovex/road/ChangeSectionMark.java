/*
 * Maps native integer codes to two constants: HEIGHTEN's code comes from southRoadLibJNI at class
 * load and WIDEN gets the next integer, for example 3 then 4.
 */
package com.garnovex.road;

public enum ChangeSectionMark {
  CHANGESECTION_MARK_HEIGHTEN(southRoadLibJNI.CHANGESECTION_MARK_HEIGHTEN_get()),
  CHANGESECTION_MARK_WIDEN;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array slot indexed by the code, then scans every constant, and otherwise throws
   * IllegalArgumentException; with two constants, code 4 fails the index test and is found by the
   * scan.
   */
  public static ChangeSectionMark swigToEnum(int swigValue) {
    ChangeSectionMark[] swigValues = ChangeSectionMark.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChangeSectionMark swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChangeSectionMark.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ChangeSectionMark() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ChangeSectionMark(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ChangeSectionMark(ChangeSectionMark swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Nested because enum constructors cannot read the enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
