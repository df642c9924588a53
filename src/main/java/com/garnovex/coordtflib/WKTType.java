/*
 * Typesafe enum of WKT output flavours numbered by declaration order, with two aliases:
 * PJ_WKT2_2018 reuses the value of PJ_WKT2_2019 and PJ_WKT2_2018_SIMPLIFIED that of
 * PJ_WKT2_2019_SIMPLIFIED, each alias constructor resetting swigNext so numbering continues after
 * the aliased value.
 */
package com.garnovex.coordtflib;

public final class WKTType {
  public final static WKTType PJ_WKT2_2015 = new WKTType("PJ_WKT2_2015");
  public final static WKTType PJ_WKT2_2015_SIMPLIFIED = new WKTType("PJ_WKT2_2015_SIMPLIFIED");
  public final static WKTType PJ_WKT2_2019 = new WKTType("PJ_WKT2_2019");
  /**
   * Takes value 2 from PJ_WKT2_2019 and sets swigNext to 3, so PJ_WKT2_2019_SIMPLIFIED gets 3, the
   * next alias also 3, then PJ_WKT1_GDAL 4 and PJ_WKT1_ESRI 5.
   */
  public final static WKTType PJ_WKT2_2018 = new WKTType("PJ_WKT2_2018", PJ_WKT2_2019);
  public final static WKTType PJ_WKT2_2019_SIMPLIFIED = new WKTType("PJ_WKT2_2019_SIMPLIFIED");
  public final static WKTType PJ_WKT2_2018_SIMPLIFIED = new WKTType("PJ_WKT2_2018_SIMPLIFIED", PJ_WKT2_2019_SIMPLIFIED);
  public final static WKTType PJ_WKT1_GDAL = new WKTType("PJ_WKT1_GDAL");
  public final static WKTType PJ_WKT1_ESRI = new WKTType("PJ_WKT1_ESRI");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static WKTType swigToEnum(int swigValue) {
    // For value 3, slot 3 holds PJ_WKT2_2018 with value 2, so the loop runs and returns
    // PJ_WKT2_2019_SIMPLIFIED; an aliased value always yields the first constant listed with it.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + WKTType.class + " with value " + swigValue);
  }

  private WKTType(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private WKTType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private WKTType(String swigName, WKTType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static WKTType[] swigValues = { PJ_WKT2_2015, PJ_WKT2_2015_SIMPLIFIED, PJ_WKT2_2019, PJ_WKT2_2018, PJ_WKT2_2019_SIMPLIFIED, PJ_WKT2_2018_SIMPLIFIED, PJ_WKT1_GDAL, PJ_WKT1_ESRI };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
