/*
 * Lists five calculation modes, each carrying the int code exchanged with native code; swigValue
 * gives a constant's code and swigToEnum maps a code back to its constant.
 */
package com.garnovex.coordtransform;

@SuppressWarnings({"unchecked", "rawtypes"})
public enum ElvCalcType {
      ECT_NULL,
      ECT_BILINEAR,
      ECT_QUADRATIC,
      ECT_SPLINE,
      ECT_WEIGHT_SP;


  public final int swigValue() {
    return swigValue;
  }

  // Tries the code as an array index first, then scans all constants, and throws if none match;
  // for example 2 gives ECT_QUADRATIC and 7 throws.
  public static ElvCalcType swigToEnum(int swigValue) {
    ElvCalcType[] swigValues = ElvCalcType.class.getEnumConstants();
    if ((swigValue < swigValues.length) && (swigValue >= 0) && (swigValues[swigValue].swigValue == swigValue))
        return swigValues[swigValue];
    for (ElvCalcType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ElvCalcType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ElvCalcType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ElvCalcType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ElvCalcType(ElvCalcType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  // Holds the running counter in a nested class because an enum constructor cannot read the enum's
  // own static fields.
  private static class SwigNext {
    private static int next = 0;
  }
}
