/*
 * Defines four fixed constants with int codes 0 to 3 in declaration order, and maps codes back to
 * constants through swigToEnum; each constant also prints as its own name.
 */
package com.garnovex.coordtflib;

public final class EllpsExpansionM {
  public final static EllpsExpansionM EEM_AVGLAT = new EllpsExpansionM("EEM_AVGLAT");
  public final static EllpsExpansionM EEM_PV = new EllpsExpansionM("EEM_PV");
  public final static EllpsExpansionM EEM_GD = new EllpsExpansionM("EEM_GD");
  public final static EllpsExpansionM EEM_MS = new EllpsExpansionM("EEM_MS");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, then scans all constants, then throws; for example 2
   * returns EEM_GD at once, while 9 or -1 scans and throws.
   */
  public static EllpsExpansionM swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + EllpsExpansionM.class + " with value " + swigValue);
  }

  private EllpsExpansionM(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private EllpsExpansionM(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private EllpsExpansionM(String swigName, EllpsExpansionM swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static EllpsExpansionM[] swigValues = { EEM_AVGLAT, EEM_PV, EEM_GD, EEM_MS };
  /**
   * Runs after the four constants are built, which counted up from the field's default of 0.
   */
  private static int swigNext = 0;
}
