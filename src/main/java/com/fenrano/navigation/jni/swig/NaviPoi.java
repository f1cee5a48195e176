/*
 * Java proxy for a native point of interest along the route: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize.
 */
package com.fenrano.navigation.jni.swig;

public class NaviPoi {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NaviPoi(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NaviPoi obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviPoi(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
