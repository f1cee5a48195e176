/*
 * SWIG proxy of the guidance engine's list of traffic-light phases. Elements read through get
 * point into the list's native storage and do not own it.
 */
package com.fenrano.navigation.jni.swig;

public class TrafficLightsPhaseList {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TrafficLightsPhaseList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TrafficLightsPhaseList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_TrafficLightsPhaseList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public TrafficLightsPhase get(int index) {
    return new TrafficLightsPhase(NaviBusinessJNI.TrafficLightsPhaseList_get(swigCPtr, this, index), false);
  }

  public long size() {
    return NaviBusinessJNI.TrafficLightsPhaseList_size(swigCPtr, this);
  }
}
