/*
 * Java handle for a native alignment element: a position (east, north), mileage, length, two
 * azimuths, start and end radii, a direction flag, a modified count and an ElementType. Every
 * accessor forwards swigCPtr and this to southRoadLibJNI, converting the type between the enum and
 * its int value in both directions. Ownership works as in the other handles: delete() frees the
 * native record only while swigCMemOwn is true, then zeroes the pointer, and finalize() calls
 * delete() on collection.
 */
package com.garnovex.road;

public class Element {
  /**
   * Cleared by delete() before the native release, so a second delete() or a later finalize()
   * skips it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Element(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null Element passed to native code becomes a zero pointer.
   */
  protected static long getCPtr(Element obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so concurrent calls cannot both pass the ownership check; afterwards swigCPtr is
   * 0 whether or not the record was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        southRoadLibJNI.delete_Element(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public double getAzimuth() {
    return southRoadLibJNI.Element_azimuth_get(swigCPtr, this);
  }

  public double getAzimuth1() {
    return southRoadLibJNI.Element_azimuth1_get(swigCPtr, this);
  }

  public boolean getDirection() {
    return southRoadLibJNI.Element_direction_get(swigCPtr, this);
  }

  public double getEast() {
    return southRoadLibJNI.Element_east_get(swigCPtr, this);
  }

  public double getEndRadius() {
    return southRoadLibJNI.Element_endRadius_get(swigCPtr, this);
  }

  public double getLength() {
    return southRoadLibJNI.Element_length_get(swigCPtr, this);
  }

  public double getMileage() {
    return southRoadLibJNI.Element_mileage_get(swigCPtr, this);
  }

  public int getModified() {
    return southRoadLibJNI.Element_modified_get(swigCPtr, this);
  }

  public double getNorth() {
    return southRoadLibJNI.Element_north_get(swigCPtr, this);
  }

  public double getStartRadius() {
    return southRoadLibJNI.Element_startRadius_get(swigCPtr, this);
  }

  /**
   * The native int goes through ElementType.swigToEnum, which throws IllegalArgumentException if
   * no constant carries that value.
   */
  public ElementType getType() {
    return ElementType.swigToEnum(southRoadLibJNI.Element_type_get(swigCPtr, this));
  }

  public void setAzimuth(double value) {
    southRoadLibJNI.Element_azimuth_set(swigCPtr, this, value);
  }

  public void setAzimuth1(double value) {
    southRoadLibJNI.Element_azimuth1_set(swigCPtr, this, value);
  }

  public void setDirection(boolean value) {
    southRoadLibJNI.Element_direction_set(swigCPtr, this, value);
  }

  public void setEast(double value) {
    southRoadLibJNI.Element_east_set(swigCPtr, this, value);
  }

  public void setEndRadius(double value) {
    southRoadLibJNI.Element_endRadius_set(swigCPtr, this, value);
  }

  public void setLength(double value) {
    southRoadLibJNI.Element_length_set(swigCPtr, this, value);
  }

  public void setMileage(double value) {
    southRoadLibJNI.Element_mileage_set(swigCPtr, this, value);
  }

  public void setModified(int value) {
    southRoadLibJNI.Element_modified_set(swigCPtr, this, value);
  }

  public void setNorth(double value) {
    southRoadLibJNI.Element_north_set(swigCPtr, this, value);
  }

  public void setStartRadius(double value) {
    southRoadLibJNI.Element_startRadius_set(swigCPtr, this, value);
  }

  /**
   * Passes value.swigValue(), which can differ from the ordinal when the native base value is not
   * 0; a null value throws NullPointerException.
   */
  public void setType(ElementType value) {
    southRoadLibJNI.Element_type_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Allocates a new native element owned by this handle.
   */
  public Element() {
    this(southRoadLibJNI.new_Element(), true);
  }

  /**
   * Element kinds; ELEMENT_TYPE_NONE takes its value from native code and the four later constants
   * follow it one by one, so if the native getter returns k, ELEMENT_TYPE_EASE is k+4.
   */
  public enum ElementType {
    ELEMENT_TYPE_NONE(southRoadLibJNI.Element_ELEMENT_TYPE_NONE_get()),
    ELEMENT_TYPE_POINT,
    ELEMENT_TYPE_LINE,
    ELEMENT_TYPE_CIRCLE,
    ELEMENT_TYPE_EASE;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Looks the value up as an array index first and keeps that constant only if it carries the
     * value; otherwise it scans every constant and throws IllegalArgumentException if none
     * matches.
     */
    public static ElementType swigToEnum(int swigValue) {
      ElementType[] swigValues = ElementType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (ElementType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + ElementType.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private ElementType() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Besides storing the value, resets the shared counter to value+1 so the next no-argument
     * constant continues from here.
     */
    @SuppressWarnings("unused")
    private ElementType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private ElementType(ElementType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because enum constructors cannot read the enum's own
     * static fields; it starts at 0 and advances as constants are built.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
