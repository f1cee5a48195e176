/*
 * Java proxy for the native navigation API that NormalNaviAPI and OrderNaviAPI derive from: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize. The request members (event type, start,
 * end, pass points, bound positions, current route, helper, callback, navigation info, retry
 * strategy, execute, cancel and the network answer) go to the engine through NaviBusinessJNI.
 */
package com.fenrano.navigation.jni.swig;

public class BaseNaviAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected BaseNaviAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BaseNaviAPI obj) {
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
        NaviBusinessJNI.delete_BaseNaviAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  public void setEventType(int eventType) {
    NaviBusinessJNI.BaseNaviAPI_setEventType(swigCPtr, this, eventType);
  }

  public int getEventType() {
    return NaviBusinessJNI.BaseNaviAPI_getEventType(swigCPtr, this);
  }

  public void setStart(NaviPoi start) {
    NaviBusinessJNI.BaseNaviAPI_setStart(swigCPtr, this, NaviPoi.getCPtr(start), start);
  }

  public void setEnd(NaviPoi end) {
    NaviBusinessJNI.BaseNaviAPI_setEnd(swigCPtr, this, NaviPoi.getCPtr(end), end);
  }

  public void setPassPoints(NaviPoiList passPoints) {
    NaviBusinessJNI.BaseNaviAPI_setPassPoints(swigCPtr, this, NaviPoiList.getCPtr(passPoints), passPoints);
  }

  public void setCurrentBindPoint(BindNaviLocation location) {
    NaviBusinessJNI.BaseNaviAPI_setCurrentBindPoint(swigCPtr, this, BindNaviLocation.getCPtr(location), location);
  }

  public void setLastBindPoint(BindNaviLocation location) {
    NaviBusinessJNI.BaseNaviAPI_setLastBindPoint(swigCPtr, this, BindNaviLocation.getCPtr(location), location);
  }

  public void setCurrentRoute(ReqRouteInfo routeInfo) {
    NaviBusinessJNI.BaseNaviAPI_setCurrentRoute(swigCPtr, this, routeInfo);
  }

  public void setHelper(APIRequestHelper helper) {
    NaviBusinessJNI.BaseNaviAPI_setHelper(swigCPtr, this, helper);
  }

  public void setCallback(APIRequestCallback callback) {
    NaviBusinessJNI.BaseNaviAPI_setCallback(swigCPtr, this, callback);
  }

  public void setNaviInfo(NaviInfo naviInfo) {
    NaviBusinessJNI.BaseNaviAPI_setNaviInfo(swigCPtr, this, naviInfo);
  }

  public void setRetryStrategy(RetryStrategy strategy) {
    NaviBusinessJNI.BaseNaviAPI_setRetryStrategy(swigCPtr, this, RetryStrategy.getCPtr(strategy), strategy);
  }

  public void execute() {
    NaviBusinessJNI.BaseNaviAPI_execute(swigCPtr, this);
  }

  public void cancel() {
    NaviBusinessJNI.BaseNaviAPI_cancel(swigCPtr, this);
  }

  /** The network answer to the engine's last post (empty on failure) and its receive time in seconds. */
  public void onResponse(byte[] data, int size, int receiveTimeSec) {
    NaviBusinessJNI.BaseNaviAPI_onResponse(swigCPtr, this, data, size, receiveTimeSec);
  }
}
