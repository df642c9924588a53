/*
 * Typesafe enum with two transform modes numbered by declaration order, SG_SOUTHERN as 0 and
 * SG_ORIGINAL as 1; swigValue gives the int for native calls and swigToEnum turns an int back into
 * the shared constant.
 */
package com.garnovex.coordtflib;

public final class SGCoordTfMode {
  public final static SGCoordTfMode SG_SOUTHERN = new SGCoordTfMode("SG_SOUTHERN");
  public final static SGCoordTfMode SG_ORIGINAL = new SGCoordTfMode("SG_ORIGINAL");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static SGCoordTfMode swigToEnum(int swigValue) {
    // The index lookup works when values equal array positions; otherwise the loop scans, and an
    // int such as 2 throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SGCoordTfMode.class + " with value " + swigValue);
  }

  private SGCoordTfMode(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private SGCoordTfMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SGCoordTfMode(String swigName, SGCoordTfMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order here matches the values, so the direct index lookup in swigToEnum succeeds for both
   * constants.
   */
  private static SGCoordTfMode[] swigValues = { SG_SOUTHERN, SG_ORIGINAL };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
