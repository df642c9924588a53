/*
 * Maps attribute kinds to native integer codes. The first constant takes its code from the native
 * library when the enum initializes, and each later constant gets the previous code plus one
 * through SwigNext; with a first code k, DDENTITY_ATTRIBUTE_STYLE_RECORD gets k+10. swigValue
 * gives the code, and swigToEnum turns a code back into a constant.
 */
package com.garnovex.southcxxlib.dicsvg;

public enum DicAttributeType {
  DDENTITY_ATTRIBUTE_STYLE_NULL(southdicsvgJNI.DDENTITY_ATTRIBUTE_STYLE_NULL_get()),
  DDENTITY_ATTRIBUTE_STYLE_INT32,
  DDENTITY_ATTRIBUTE_STYLE_DOUBLE,
  DDENTITY_ATTRIBUTE_STYLE_TEXT,
  DDENTITY_ATTRIBUTE_STYLE_MENU,
  DDENTITY_ATTRIBUTE_STYLE_CHECK_BOX,
  DDENTITY_ATTRIBUTE_STYLE_MUL_CHECK_BOX,
  DDENTITY_ATTRIBUTE_STYLE_DATE,
  DDENTITY_ATTRIBUTE_STYLE_TIME,
  DDENTITY_ATTRIBUTE_STYLE_FILE,
  DDENTITY_ATTRIBUTE_STYLE_RECORD;

  public final int swigValue() {
    return swigValue;
  }

  public static DicAttributeType swigToEnum(int swigValue) {
    DicAttributeType[] swigValues = DicAttributeType.class.getEnumConstants();
    // Direct indexing only matches when codes run from 0; with k=5, swigToEnum(3) finds values[3]
    // holding 8, falls to the scan, matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DicAttributeType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DicAttributeType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DicAttributeType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DicAttributeType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DicAttributeType(DicAttributeType swigEnum) {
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
