/*
 * Defines five fixed constants whose int codes run 0 to 4 in declaration order, as handed out by
 * swigNext in the one-argument constructor; swigToEnum turns a code back into its constant.
 */
package com.garnovex.coordtflib;

public final class GridCalcMethod {
  public final static GridCalcMethod GCM_BILINEAR = new GridCalcMethod("GCM_BILINEAR");
  public final static GridCalcMethod GCM_QUADRATIC = new GridCalcMethod("GCM_QUADRATIC");
  public final static GridCalcMethod GCM_SPLINE = new GridCalcMethod("GCM_SPLINE");
  public final static GridCalcMethod GCM_WEIGHT = new GridCalcMethod("GCM_WEIGHT");
  public final static GridCalcMethod GCM_BCSPLINE = new GridCalcMethod("GCM_BCSPLINE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index shortcut works because each constant sits at the array index equal to its code;
   * codes outside 0 to 4, such as 5, fall through the scan and throw IllegalArgumentException.
   */
  public static GridCalcMethod swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + GridCalcMethod.class + " with value " + swigValue);
  }

  private GridCalcMethod(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets swigNext past the given code, so a constant built next with the one-argument constructor
   * continues from it.
   */
  private GridCalcMethod(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private GridCalcMethod(String swigName, GridCalcMethod swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static GridCalcMethod[] swigValues = { GCM_BILINEAR, GCM_QUADRATIC, GCM_SPLINE, GCM_WEIGHT, GCM_BCSPLINE };
  private static int swigNext = 0;
}
