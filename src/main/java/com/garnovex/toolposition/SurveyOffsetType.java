/*
 * Maps the integer survey-offset codes used by native code to Java constants; each constant here
 * takes the next number from 0 upward.
 */
package com.garnovex.toolposition;

@SuppressWarnings("serial")
public enum SurveyOffsetType {
  SURVEY_OFFSET_TYPE_NULL,
  SURVEY_OFFSET_TYPE_1PT_1LINE_1ANGLE,
  SURVEY_OFFSET_TYPE_2PT_1LINE_1ANGLE,
  SURVEY_OFFSET_TYPE_2PT_2ANGLE,
  SURVEY_OFFSET_TYPE_2PT_2LINE,
  SURVEY_OFFSET_TYPE_4PT,
  SURVEY_OFFSET_TYPE_3PT;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The fast path treats the value as an array index. For example, 5 gives SURVEY_OFFSET_TYPE_4PT.
   * Otherwise the constants are scanned, and an unknown value throws.
   */
  public static SurveyOffsetType swigToEnum(int swigValue) {
    SurveyOffsetType[] swigValues = SurveyOffsetType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SurveyOffsetType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SurveyOffsetType.class + " with value " + swigValue);
  }

  private SurveyOffsetType() {
    this.swigValue = SwigNext.next++;
  }

  private SurveyOffsetType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private SurveyOffsetType(SurveyOffsetType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors cannot read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
