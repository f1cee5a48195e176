/*
 * Wraps a native toast record with string content and an int type, each read and written by a
 * NaviBusinessJNI call on the stored pointer. delete() releases the native object only when this
 * wrapper owns it, and finalize() calls delete() as a fallback.
 */
package com.fenrano.navigation.jni.swig;

public class NaviToastInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected NaviToastInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NaviToastInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * The pointer is zeroed whether or not it was owned, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviToastInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public String getContent() {
    return NaviBusinessJNI.NaviToastInfo_content_get(swigCPtr, this);
  }
  
  public int getType() {
    return NaviBusinessJNI.NaviToastInfo_type_get(swigCPtr, this);
  }
  
  public void setContent(String value) {
    NaviBusinessJNI.NaviToastInfo_content_set(swigCPtr, this, value);
  }
  
  public void setType(int value) {
    NaviBusinessJNI.NaviToastInfo_type_set(swigCPtr, this, value);
  }
  
  public NaviToastInfo() {
    this(NaviBusinessJNI.new_NaviToastInfo(), true);
  }
  
}
