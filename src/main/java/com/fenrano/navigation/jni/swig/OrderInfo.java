/*
 * Java proxy for the native order info given to OrderNaviAPI: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize. It is the session's order (IOrderInfo):
 * the order id is kept here.
 */
package com.fenrano.navigation.jni.swig;

import com.fenrano.navigation.base.ctx.IOrderInfo;

public class OrderInfo implements IOrderInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected OrderInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OrderInfo obj) {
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
        NaviBusinessJNI.delete_OrderInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private String orderId;

  public OrderInfo() {
    this(0, false);
  }

  public void setOrderId(String orderId) { this.orderId = orderId; }
  @Override public String getOrderId() { return orderId; }
}
