/*
 * Wraps an opaque native address that Java only carries around; it never frees it and exposes no
 * accessors.
 */
package com.garnovex.road;

public class SWIGTYPE_p_BridgeMoudle {
  private transient long swigCPtr;

  protected SWIGTYPE_p_BridgeMoudle(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_BridgeMoudle() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_BridgeMoudle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
