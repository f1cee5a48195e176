// Stand-in for SWIGTYPE_p_unsigned_char of the maker's map engine (a SWIG pointer wrapper of its native library, not
// available): it holds the native address and hands it back to the bridge.
package com.didi.hawaii.mapsdkv2.jni;

public class SWIGTYPE_p_unsigned_char {
  private transient long swigCPtr;

  protected SWIGTYPE_p_unsigned_char(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_unsigned_char() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_unsigned_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
