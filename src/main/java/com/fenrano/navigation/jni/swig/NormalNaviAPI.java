/*
 * Wraps a native navigation API built from user info and navigation options, layered on
 * BaseNaviAPI. This class keeps the derived pointer, while the base receives the upcast pointer
 * from NormalNaviAPI_SWIGUpcast.
 */
package com.fenrano.navigation.jni.swig;

public class NormalNaviAPI extends BaseNaviAPI {
  private transient long swigCPtr;
  
  protected NormalNaviAPI(long cPtr, boolean cMemoryOwn) {
    super(NaviBusinessJNI.NormalNaviAPI_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(NormalNaviAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NormalNaviAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public NormalNaviAPI(UserInfo user_info, NaviOption navi_option) {
    this(NaviBusinessJNI.new_NormalNaviAPI(UserInfo.getCPtr(user_info), user_info, NaviOption.getCPtr(navi_option), navi_option), true);
  }
  
}
