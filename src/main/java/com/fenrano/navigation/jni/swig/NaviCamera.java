/*
 * Java proxy for a native road camera on the route: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize.
 */
package com.fenrano.navigation.jni.swig;

public class NaviCamera {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NaviCamera(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NaviCamera obj) {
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
        NaviBusinessJNI.delete_NaviCamera(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
