/*
 * Wraps a native object derived from NaviLocation that adds an integer index, read and written
 * through NaviBusinessJNI on the held pointer.
 */
package com.fenrano.navigation.jni.swig;

public class BindNaviLocation extends NaviLocation {
  private transient long swigCPtr;

  protected BindNaviLocation(long cPtr, boolean cMemoryOwn) {
    // The superclass holds the upcast pointer, and this class keeps the raw one for its own native
    // calls.
    super(NaviBusinessJNI.BindNaviLocation_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BindNaviLocation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_BindNaviLocation(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Reached even when this pointer was already zero, so the superclass delete always runs after
    // this class's release.
    super.delete();
  }

  public void setIndex(int value) {
    NaviBusinessJNI.BindNaviLocation_index_set(swigCPtr, this, value);
  }

  public int getIndex() {
    return NaviBusinessJNI.BindNaviLocation_index_get(swigCPtr, this);
  }

  public BindNaviLocation() {
    this(NaviBusinessJNI.new_BindNaviLocation(), true);
  }

}
