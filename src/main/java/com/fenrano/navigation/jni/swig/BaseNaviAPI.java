/*
 * Java proxy for the native navigation API that NormalNaviAPI and OrderNaviAPI derive from: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize.
 */
package com.fenrano.navigation.jni.swig;

public class BaseNaviAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BaseNaviAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BaseNaviAPI obj) {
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
        NaviBusinessJNI.delete_BaseNaviAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
