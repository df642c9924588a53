/*
 * Defines five fixed constants with int codes 0 to 4 in declaration order, which toString shows by
 * name and swigToEnum maps back from a code.
 */
package com.garnovex.coordtflib;

public final class HeightFitMethod {
  public final static HeightFitMethod HFM_AUTO = new HeightFitMethod("HFM_AUTO");
  public final static HeightFitMethod HFM_AVERAGE = new HeightFitMethod("HFM_AVERAGE");
  public final static HeightFitMethod HFM_PLANE = new HeightFitMethod("HFM_PLANE");
  public final static HeightFitMethod HFM_SURFACE = new HeightFitMethod("HFM_SURFACE");
  public final static HeightFitMethod HFM_VERADJ = new HeightFitMethod("HFM_VERADJ");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example a code of 3 hits index 3, whose code matches, and returns HFM_SURFACE; a code of
   * -1 skips the shortcut, finds no match in the scan, and throws.
   */
  public static HeightFitMethod swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HeightFitMethod.class + " with value " + swigValue);
  }

  private HeightFitMethod(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HeightFitMethod(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives the new constant the same code as an existing one and moves swigNext past it, so two
   * names can share one code.
   */
  private HeightFitMethod(String swigName, HeightFitMethod swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static HeightFitMethod[] swigValues = { HFM_AUTO, HFM_AVERAGE, HFM_PLANE, HFM_SURFACE, HFM_VERADJ };
  private static int swigNext = 0;
}
