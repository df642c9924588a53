/*
 * Typesafe enum for three coordinate system kinds: each constant takes the next value from
 * swigNext as it is built, so SG_BLH is 0, SG_XYZ is 1 and SG_XYH is 2, and swigToEnum maps those
 * ints back to the shared constants.
 */
package com.garnovex.coordtflib;

public final class SGCoordSysType {
  public final static SGCoordSysType SG_BLH = new SGCoordSysType("SG_BLH");
  public final static SGCoordSysType SG_XYZ = new SGCoordSysType("SG_XYZ");
  public final static SGCoordSysType SG_XYH = new SGCoordSysType("SG_XYH");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the array slot equal to the value first, which hits for dense values such as 1 giving
   * SG_XYZ, then scans every entry, and throws for anything else, such as 3 or -1.
   */
  public static SGCoordSysType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SGCoordSysType.class + " with value " + swigValue);
  }

  private SGCoordSysType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private SGCoordSysType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SGCoordSysType(String swigName, SGCoordSysType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static SGCoordSysType[] swigValues = { SG_BLH, SG_XYZ, SG_XYH };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
