/*
 * Wraps a native record of thirty-three doubles: ten each of a, b and c (indices 0 to 9), plus dx,
 * dy and dz. The Java object holds only the record's address and a flag saying whether it must
 * free it. Every accessor is one call into CoordTfLibJNI with that address, so each read returns
 * whatever the native record holds at that moment and each write goes straight to it. Objects move
 * from construction, through any number of gets and sets, to a single free by delete or finalize;
 * after that the address is zero.
 */
package com.garnovex.coordtflib;

public class PParam3D {
  /**
   * Address of the native record, with zero as the no-record value that delete leaves behind and
   * getCPtr returns for null.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag; only an owning wrapper calls delete_PParam3D, and delete resets it to false
   * before doing so.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address; for example, new PParam3D(p, false) followed by delete() sets
   * swigCPtr to zero without ever calling delete_PParam3D.
   */
  protected PParam3D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PParam3D obj) {
    // Returns the raw address so that native calls elsewhere in the package can receive this
    // record; a null wrapper becomes zero.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized, and ordered so that the flag is cleared and the address zeroed, which makes
   * repeated or concurrent calls free the record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CoordTfLibJNI.delete_PParam3D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    // Acts as a fallback for owned records that are never deleted by hand; once delete has run,
    // swigCPtr is zero and this does nothing.
    delete();
  }

  public double getA0() {
    // Passing this along with the address keeps the wrapper reachable for the length of the native
    // call, so the record cannot be finalized while it is being read.
    return CoordTfLibJNI.PParam3D_a0_get(swigCPtr, this);
  }

  public double getA1() {
    return CoordTfLibJNI.PParam3D_a1_get(swigCPtr, this);
  }

  public double getA2() {
    return CoordTfLibJNI.PParam3D_a2_get(swigCPtr, this);
  }

  public double getA3() {
    return CoordTfLibJNI.PParam3D_a3_get(swigCPtr, this);
  }

  public double getA4() {
    return CoordTfLibJNI.PParam3D_a4_get(swigCPtr, this);
  }

  public double getA5() {
    return CoordTfLibJNI.PParam3D_a5_get(swigCPtr, this);
  }

  public double getA6() {
    return CoordTfLibJNI.PParam3D_a6_get(swigCPtr, this);
  }

  public double getA7() {
    return CoordTfLibJNI.PParam3D_a7_get(swigCPtr, this);
  }

  public double getA8() {
    return CoordTfLibJNI.PParam3D_a8_get(swigCPtr, this);
  }

  public double getA9() {
    return CoordTfLibJNI.PParam3D_a9_get(swigCPtr, this);
  }

  public double getB0() {
    // The b getters follow the same pattern as the a getters, each reading one field from the
    // native record.
    return CoordTfLibJNI.PParam3D_b0_get(swigCPtr, this);
  }

  public double getB1() {
    return CoordTfLibJNI.PParam3D_b1_get(swigCPtr, this);
  }

  public double getB2() {
    return CoordTfLibJNI.PParam3D_b2_get(swigCPtr, this);
  }

  public double getB3() {
    return CoordTfLibJNI.PParam3D_b3_get(swigCPtr, this);
  }

  public double getB4() {
    return CoordTfLibJNI.PParam3D_b4_get(swigCPtr, this);
  }

  public double getB5() {
    return CoordTfLibJNI.PParam3D_b5_get(swigCPtr, this);
  }

  public double getB6() {
    return CoordTfLibJNI.PParam3D_b6_get(swigCPtr, this);
  }

  public double getB7() {
    return CoordTfLibJNI.PParam3D_b7_get(swigCPtr, this);
  }

  public double getB8() {
    return CoordTfLibJNI.PParam3D_b8_get(swigCPtr, this);
  }

  public double getB9() {
    return CoordTfLibJNI.PParam3D_b9_get(swigCPtr, this);
  }

  public double getC0() {
    // The c getters read the third group of ten coefficients, using the same address.
    return CoordTfLibJNI.PParam3D_c0_get(swigCPtr, this);
  }

  public double getC1() {
    return CoordTfLibJNI.PParam3D_c1_get(swigCPtr, this);
  }

  public double getC2() {
    return CoordTfLibJNI.PParam3D_c2_get(swigCPtr, this);
  }

  public double getC3() {
    return CoordTfLibJNI.PParam3D_c3_get(swigCPtr, this);
  }

  public double getC4() {
    return CoordTfLibJNI.PParam3D_c4_get(swigCPtr, this);
  }

  public double getC5() {
    return CoordTfLibJNI.PParam3D_c5_get(swigCPtr, this);
  }

  public double getC6() {
    return CoordTfLibJNI.PParam3D_c6_get(swigCPtr, this);
  }

  public double getC7() {
    return CoordTfLibJNI.PParam3D_c7_get(swigCPtr, this);
  }

  public double getC8() {
    return CoordTfLibJNI.PParam3D_c8_get(swigCPtr, this);
  }

  public double getC9() {
    return CoordTfLibJNI.PParam3D_c9_get(swigCPtr, this);
  }

  public double getDx() {
    // dx, dy and dz are the only fields outside the three indexed groups.
    return CoordTfLibJNI.PParam3D_dx_get(swigCPtr, this);
  }

  public double getDy() {
    return CoordTfLibJNI.PParam3D_dy_get(swigCPtr, this);
  }

  public double getDz() {
    return CoordTfLibJNI.PParam3D_dz_get(swigCPtr, this);
  }

  public void setA0(double value) {
    // Setters write through to the native record at once; this class does no range or NaN checks,
    // so any double is passed on as given.
    CoordTfLibJNI.PParam3D_a0_set(swigCPtr, this, value);
  }

  public void setA1(double value) {
    CoordTfLibJNI.PParam3D_a1_set(swigCPtr, this, value);
  }

  public void setA2(double value) {
    CoordTfLibJNI.PParam3D_a2_set(swigCPtr, this, value);
  }

  public void setA3(double value) {
    CoordTfLibJNI.PParam3D_a3_set(swigCPtr, this, value);
  }

  public void setA4(double value) {
    CoordTfLibJNI.PParam3D_a4_set(swigCPtr, this, value);
  }

  public void setA5(double value) {
    CoordTfLibJNI.PParam3D_a5_set(swigCPtr, this, value);
  }

  public void setA6(double value) {
    CoordTfLibJNI.PParam3D_a6_set(swigCPtr, this, value);
  }

  public void setA7(double value) {
    CoordTfLibJNI.PParam3D_a7_set(swigCPtr, this, value);
  }

  public void setA8(double value) {
    CoordTfLibJNI.PParam3D_a8_set(swigCPtr, this, value);
  }

  public void setA9(double value) {
    CoordTfLibJNI.PParam3D_a9_set(swigCPtr, this, value);
  }

  public void setB0(double value) {
    CoordTfLibJNI.PParam3D_b0_set(swigCPtr, this, value);
  }

  public void setB1(double value) {
    CoordTfLibJNI.PParam3D_b1_set(swigCPtr, this, value);
  }

  public void setB2(double value) {
    CoordTfLibJNI.PParam3D_b2_set(swigCPtr, this, value);
  }

  public void setB3(double value) {
    CoordTfLibJNI.PParam3D_b3_set(swigCPtr, this, value);
  }

  public void setB4(double value) {
    CoordTfLibJNI.PParam3D_b4_set(swigCPtr, this, value);
  }

  public void setB5(double value) {
    CoordTfLibJNI.PParam3D_b5_set(swigCPtr, this, value);
  }

  public void setB6(double value) {
    CoordTfLibJNI.PParam3D_b6_set(swigCPtr, this, value);
  }

  public void setB7(double value) {
    CoordTfLibJNI.PParam3D_b7_set(swigCPtr, this, value);
  }

  public void setB8(double value) {
    CoordTfLibJNI.PParam3D_b8_set(swigCPtr, this, value);
  }

  public void setB9(double value) {
    CoordTfLibJNI.PParam3D_b9_set(swigCPtr, this, value);
  }

  public void setC0(double value) {
    // The c setters mirror the c getters one for one.
    CoordTfLibJNI.PParam3D_c0_set(swigCPtr, this, value);
  }

  public void setC1(double value) {
    CoordTfLibJNI.PParam3D_c1_set(swigCPtr, this, value);
  }

  public void setC2(double value) {
    CoordTfLibJNI.PParam3D_c2_set(swigCPtr, this, value);
  }

  public void setC3(double value) {
    CoordTfLibJNI.PParam3D_c3_set(swigCPtr, this, value);
  }

  public void setC4(double value) {
    CoordTfLibJNI.PParam3D_c4_set(swigCPtr, this, value);
  }

  public void setC5(double value) {
    CoordTfLibJNI.PParam3D_c5_set(swigCPtr, this, value);
  }

  public void setC6(double value) {
    CoordTfLibJNI.PParam3D_c6_set(swigCPtr, this, value);
  }

  public void setC7(double value) {
    CoordTfLibJNI.PParam3D_c7_set(swigCPtr, this, value);
  }

  public void setC8(double value) {
    CoordTfLibJNI.PParam3D_c8_set(swigCPtr, this, value);
  }

  public void setC9(double value) {
    CoordTfLibJNI.PParam3D_c9_set(swigCPtr, this, value);
  }

  public void setDx(double value) {
    // Calling any setter after delete passes a zero address, so callers must keep the wrapper
    // alive until they have finished writing.
    CoordTfLibJNI.PParam3D_dx_set(swigCPtr, this, value);
  }

  public void setDy(double value) {
    CoordTfLibJNI.PParam3D_dy_set(swigCPtr, this, value);
  }

  public void setDz(double value) {
    CoordTfLibJNI.PParam3D_dz_set(swigCPtr, this, value);
  }

  public PParam3D() {
    // Allocates a new native record and takes ownership of it, so exactly one delete or
    // finalization will free it.
    this(CoordTfLibJNI.new_PParam3D(), true);
  }

}
