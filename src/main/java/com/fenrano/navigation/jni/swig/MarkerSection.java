/*
 * Java proxy for a native marked section of the route: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize.
 */
package com.fenrano.navigation.jni.swig;

public class MarkerSection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MarkerSection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MarkerSection obj) {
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
        NaviBusinessJNI.delete_MarkerSection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
