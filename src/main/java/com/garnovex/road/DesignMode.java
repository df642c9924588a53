/*
 * Design-mode constants mirrored from native code. Only the first constant takes its value from
 * southRoadLibJNI; each later one gets the previous value plus one through the SwigNext counter.
 */
package com.garnovex.road;

public enum DesignMode {
  /**
   * If the native getter returns k, the int constructor sets the counter to k+1, so
   * DESIGN_MODE_ELEMENT is k+1, DESIGN_MODE_COORDINATE k+2 and DESIGN_MODE_BROKENLINE k+3.
   */
  DESIGN_MODE_INTERSECTION(southRoadLibJNI.DESIGN_MODE_INTERSECTION_get()),
  DESIGN_MODE_ELEMENT,
  DESIGN_MODE_COORDINATE,
  DESIGN_MODE_BROKENLINE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The index shortcut only hits when values equal positions, as when k is 0; any other k falls
   * through to the linear scan.
   */
  public static DesignMode swigToEnum(int swigValue) {
    DesignMode[] swigValues = DesignMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DesignMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DesignMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DesignMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DesignMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DesignMode(DesignMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
