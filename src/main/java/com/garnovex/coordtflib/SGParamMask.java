/*
 * Bit-flag constants for selecting transform parameters: each named flag holds one power of two
 * from 1 to 64, USE_NONE is 0 and USE_ALL is 127, the sum of all seven bits. swigToEnum maps only
 * these exact values back, so a combined mask such as 3 has no constant and throws.
 */
package com.garnovex.coordtflib;

public final class SGParamMask {
  public final static SGParamMask USE_NONE = new SGParamMask("USE_NONE", 0);
  public final static SGParamMask USE_HFIT = new SGParamMask("USE_HFIT", 1);
  public final static SGParamMask USE_PARAM3 = new SGParamMask("USE_PARAM3", 2);
  public final static SGParamMask USE_PARAM4 = new SGParamMask("USE_PARAM4", 4);
  public final static SGParamMask USE_VERADJUST = new SGParamMask("USE_VERADJUST", 8);
  public final static SGParamMask USE_PARAM7 = new SGParamMask("USE_PARAM7", 16);
  public final static SGParamMask USE_FALTGRID = new SGParamMask("USE_FALTGRID", 32);
  public final static SGParamMask USE_GRID = new SGParamMask("USE_GRID", 64);
  public final static SGParamMask USE_ALL = new SGParamMask("USE_ALL", 127);

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static SGParamMask swigToEnum(int swigValue) {
    // The direct test hits only where value equals position: 0, 1 and 2 map straight to USE_NONE,
    // USE_HFIT and USE_PARAM3, while 4 finds slot 4 holding USE_VERADJUST with value 8, so it
    // falls to the loop, which returns USE_PARAM4.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SGParamMask.class + " with value " + swigValue);
  }

  private SGParamMask(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private SGParamMask(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SGParamMask(String swigName, SGParamMask swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static SGParamMask[] swigValues = { USE_NONE, USE_HFIT, USE_PARAM3, USE_PARAM4, USE_VERADJUST, USE_PARAM7, USE_FALTGRID, USE_GRID, USE_ALL };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
