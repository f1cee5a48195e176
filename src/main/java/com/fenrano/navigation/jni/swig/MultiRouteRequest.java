/*
 * Wraps a native request holding an int type and a long lastRouteId, both read and written through
 * NaviBusinessJNI with the address in swigCPtr. The ownership flag decides whether delete frees
 * the record.
 */
package com.fenrano.navigation.jni.swig;

public class MultiRouteRequest {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MultiRouteRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MultiRouteRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is cleared before the native delete and the address is zeroed after it, so repeat
   * calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_MultiRouteRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public long getLastRouteId() {
    return NaviBusinessJNI.MultiRouteRequest_lastRouteId_get(swigCPtr, this);
  }

  public int getType() {
    return NaviBusinessJNI.MultiRouteRequest_type_get(swigCPtr, this);
  }

  public void setLastRouteId(long lastRouteId) {
    NaviBusinessJNI.MultiRouteRequest_lastRouteId_set(swigCPtr, this, lastRouteId);
  }

  public void setType(int type) {
    NaviBusinessJNI.MultiRouteRequest_type_set(swigCPtr, this, type);
  }

  /**
   * Allocates a fresh native request and owns it.
   */
  public MultiRouteRequest() {
    this(NaviBusinessJNI.new_MultiRouteRequest(), true);
  }

}
