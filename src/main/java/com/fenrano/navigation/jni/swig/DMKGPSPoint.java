/*
 * Holds one native GPS point record whose scalar, enum and nested map-point fields live in native
 * memory and are read and written through NaviBusinessJNI on the held pointer. Enum fields cross
 * the boundary as integers converted with swigValue and swigToEnum, and the nested map point is
 * handed out as a borrowing wrapper, so only a wrapper made by the public constructor frees native
 * memory on delete.
 */
package com.fenrano.navigation.jni.swig;

public class DMKGPSPoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DMKGPSPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DMKGPSPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing ownership before the native delete keeps repeated delete or finalization from
      // freeing the record twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DMKGPSPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSegmentIndex(int value) {
    NaviBusinessJNI.DMKGPSPoint_segmentIndex_set(swigCPtr, this, value);
  }

  public int getSegmentIndex() {
    return NaviBusinessJNI.DMKGPSPoint_segmentIndex_get(swigCPtr, this);
  }

  public void setSegmentOffset(int value) {
    NaviBusinessJNI.DMKGPSPoint_segmentOffset_set(swigCPtr, this, value);
  }

  public int getSegmentOffset() {
    return NaviBusinessJNI.DMKGPSPoint_segmentOffset_get(swigCPtr, this);
  }

  public void setProjectDistance(int value) {
    NaviBusinessJNI.DMKGPSPoint_projectDistance_set(swigCPtr, this, value);
  }

  public int getProjectDistance() {
    return NaviBusinessJNI.DMKGPSPoint_projectDistance_get(swigCPtr, this);
  }

  public void setHeading(float value) {
    NaviBusinessJNI.DMKGPSPoint_heading_set(swigCPtr, this, value);
  }

  public float getHeading() {
    return NaviBusinessJNI.DMKGPSPoint_heading_get(swigCPtr, this);
  }

  public void setSource(int value) {
    NaviBusinessJNI.DMKGPSPoint_source_set(swigCPtr, this, value);
  }

  public int getSource() {
    return NaviBusinessJNI.DMKGPSPoint_source_get(swigCPtr, this);
  }

  public void setMapPoint(DMKMapPoint value) {
    // The map point goes over by native pointer, with the Java object passed too so it stays
    // reachable during the call; null is sent as pointer 0.
    NaviBusinessJNI.DMKGPSPoint_mapPoint_set(swigCPtr, this, DMKMapPoint.getCPtr(value), value);
  }

  public DMKMapPoint getMapPoint() {
    long cPtr = NaviBusinessJNI.DMKGPSPoint_mapPoint_get(swigCPtr, this);
    // The wrapper borrows memory inside this record, so it is valid only while this point is
    // alive, and a zero pointer maps to null.
    return (cPtr == 0) ? null : new DMKMapPoint(cPtr, false);
  }

  public void setLocationAccuracy(int value) {
    NaviBusinessJNI.DMKGPSPoint_locationAccuracy_set(swigCPtr, this, value);
  }

  public int getLocationAccuracy() {
    return NaviBusinessJNI.DMKGPSPoint_locationAccuracy_get(swigCPtr, this);
  }

  public void setErrorCode(DMKMatchErrorCode value) {
    // A null value fails with NullPointerException before any native call, since swigValue is read
    // first.
    NaviBusinessJNI.DMKGPSPoint_errorCode_set(swigCPtr, this, value.swigValue());
  }

  public DMKMatchErrorCode getErrorCode() {
    return DMKMatchErrorCode.swigToEnum(NaviBusinessJNI.DMKGPSPoint_errorCode_get(swigCPtr, this));
  }

  public void setTimestamp(int value) {
    NaviBusinessJNI.DMKGPSPoint_timestamp_set(swigCPtr, this, value);
  }

  public int getTimestamp() {
    return NaviBusinessJNI.DMKGPSPoint_timestamp_get(swigCPtr, this);
  }

  public void setVelocity(float value) {
    NaviBusinessJNI.DMKGPSPoint_velocity_set(swigCPtr, this, value);
  }

  public float getVelocity() {
    return NaviBusinessJNI.DMKGPSPoint_velocity_get(swigCPtr, this);
  }

  public DMKGPSPoint() {
    this(NaviBusinessJNI.new_DMKGPSPoint(), true);
  }

}
