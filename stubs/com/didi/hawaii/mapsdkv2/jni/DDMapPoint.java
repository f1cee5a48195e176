// Stand-in for DDMapPoint of the maker's map engine (a SWIG pointer wrapper of its native library, not
// available): it holds the native address and hands it back to the bridge.
package com.didi.hawaii.mapsdkv2.jni;

public class DDMapPoint {
  private transient long swigCPtr;

  protected DDMapPoint(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected DDMapPoint() {
    swigCPtr = 0;
  }

  protected static long getCPtr(DDMapPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
