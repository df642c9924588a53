/*
 * Maps data-type constants to int codes: the first constant takes its code from southdicsvgJNI,
 * each later one takes the next integer, and swigToEnum turns a code back into a constant.
 */
package com.garnovex.southcxxlib.dicsvg;

public enum SVGDataType {
  SVG_DATA_TYPE_NULL(southdicsvgJNI.SVG_DATA_TYPE_NULL_get()),
  SVG_DATA_TYPE_CHAR,
  SVG_DATA_TYPE_SHORT,
  SVG_DATA_TYPE_INT32,
  SVG_DATA_TYPE_INT64,
  SVG_DATA_TYPE_FLOAT,
  SVG_DATA_TYPE_DOUBLE,
  SVG_DATA_TYPE_STRING,
  SVG_DATA_TYPE_DATE,
  SVG_DATA_TYPE_TIME,
  SVG_DATA_TYPE_DATETIME;

  public final int swigValue() {
    return swigValue;
  }

  public static SVGDataType swigToEnum(int swigValue) {
    SVGDataType[] swigValues = SVGDataType.class.getEnumConstants();
    // This is the fast path for when codes equal positions. For example, if the first code is 5,
    // code 5 checks position 5, whose code is 10, so the loop below finds the first constant
    // instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SVGDataType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SVGDataType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SVGDataType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SVGDataType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SVGDataType(SVGDataType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
