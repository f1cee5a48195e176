/*
 * Wraps a native order-based navigation API built from user, order and option info, layered on
 * BaseNaviAPI. This class keeps the derived pointer, while the base receives the upcast pointer
 * from OrderNaviAPI_SWIGUpcast.
 */
package com.fenrano.navigation.jni.swig;

public class OrderNaviAPI extends BaseNaviAPI {
  private transient long swigCPtr;
  
  protected OrderNaviAPI(long cPtr, boolean cMemoryOwn) {
    super(NaviBusinessJNI.OrderNaviAPI_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(OrderNaviAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_OrderNaviAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public OrderNaviAPI(UserInfo user_info, OrderInfo order_info, NaviOption navi_option) {
    this(NaviBusinessJNI.new_OrderNaviAPI(UserInfo.getCPtr(user_info), user_info, OrderInfo.getCPtr(order_info), order_info, NaviOption.getCPtr(navi_option), navi_option), true);
  }
  
}
