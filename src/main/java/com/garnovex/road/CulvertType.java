/*
 * Culvert kinds whose integer values come from the no-argument constructor, so they count up from
 * 0 in declaration order: SLAB_CULVERT 0 through OVERPASS_CULVERT 3.
 */
package com.garnovex.road;

public enum CulvertType {
  SLAB_CULVERT,
  CIRCULAR_CULVERT,
  CHANNEL_CULVERT,
  OVERPASS_CULVERT;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first and accepts it when the constant there carries that
   * value; otherwise scans all constants, and throws IllegalArgumentException if none matches.
   */
  public static CulvertType swigToEnum(int swigValue) {
    CulvertType[] swigValues = CulvertType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CulvertType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CulvertType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CulvertType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CulvertType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CulvertType(CulvertType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the running counter in a nested class because an enum constructor may not read the
   * enum's own static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
