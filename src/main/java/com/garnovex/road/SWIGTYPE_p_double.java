/*
 * Opaque holder of a native double pointer, used as an output argument; it has no ownership flag
 * and never frees memory.
 */
package com.garnovex.road;

public class SWIGTYPE_p_double {
  private transient long swigCPtr;

  /**
   * futureUse is ignored; only the pointer is stored.
   */
  protected SWIGTYPE_p_double(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_double() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_double obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
