/*
 * Holds a native pointer value as an opaque Java handle; getCPtr yields zero for a null wrapper.
 */
package com.garnovex.coordtflib;

public class SWIGTYPE_p_projPJ {
  private transient long swigCPtr;

  protected SWIGTYPE_p_projPJ(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_projPJ() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_projPJ obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
