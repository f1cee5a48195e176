/*
 * Java handle over a native FirstRetryStrategy, usable wherever a RetryStrategy is expected.
 */
package com.fenrano.navigation.jni.swig;

public class FirstRetryStrategy extends RetryStrategy {
  private transient long swigCPtr;

  protected FirstRetryStrategy(long cPtr, boolean cMemoryOwn) {
    super(NaviBusinessJNI.FirstRetryStrategy_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FirstRetryStrategy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived object first and clears the inherited ownership flag. Only then does it call
   * super.delete(), with that flag already false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_FirstRetryStrategy(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public FirstRetryStrategy() {
    this(NaviBusinessJNI.new_FirstRetryStrategy(), true);
  }

}
