/*
 * Java proxy for a native retry strategy of route requests; the retry strategies in this package derive from it: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize.
 */
package com.fenrano.navigation.jni.swig;

public class RetryStrategy {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RetryStrategy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RetryStrategy obj) {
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
        NaviBusinessJNI.delete_RetryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
