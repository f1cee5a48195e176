// Stand-in for SWIGTYPE_p_DMapVector4ub of the maker's map engine (a SWIG pointer wrapper of its native library, not
// available): it holds the native address and hands it back to the bridge.
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_DMapVector4ub {
  private transient long swigCPtr;

  protected SWIGTYPE_p_DMapVector4ub(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_DMapVector4ub() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_DMapVector4ub obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
