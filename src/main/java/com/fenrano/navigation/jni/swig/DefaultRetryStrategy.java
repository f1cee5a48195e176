/*
 * Java handle over a native DefaultRetryStrategy that can stand wherever a RetryStrategy is
 * expected.
 */
package com.fenrano.navigation.jni.swig;

public class DefaultRetryStrategy extends RetryStrategy {
  private transient long swigCPtr;

  protected DefaultRetryStrategy(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted to the base type, while swigCPtr keeps the
    // derived address for this class's own native calls.
    super(NaviBusinessJNI.DefaultRetryStrategy_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DefaultRetryStrategy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DefaultRetryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DefaultRetryStrategy() {
    this(NaviBusinessJNI.new_DefaultRetryStrategy(), true);
  }

}
