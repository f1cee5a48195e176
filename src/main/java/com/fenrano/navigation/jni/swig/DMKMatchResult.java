/*
 * Holds a native match result record and reads or writes each of its fields through
 * NaviBusinessJNI, keeping no copy on the Java side. The no-argument constructor allocates the
 * record and owns it, and delete() or finalization frees it once.
 */
package com.fenrano.navigation.jni.swig;

public class DMKMatchResult {
  /**
   * Native address of the record; it is 0 after delete(), and every accessor then passes 0 to
   * native code.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the record itself.
   */
  protected transient boolean swigCMemOwn;

  protected DMKMatchResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DMKMatchResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clears the flag before freeing, so a second call or a later finalize never frees the same
   * record twice. A wrapper without ownership only drops its address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DMKMatchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSourceType(DMKSourceType value) {
    NaviBusinessJNI.DMKMatchResult_sourceType_set(swigCPtr, this, value.swigValue());
  }

  public DMKSourceType getSourceType() {
    // Throws IllegalArgumentException if the stored integer matches no DMKSourceType constant.
    return DMKSourceType.swigToEnum(NaviBusinessJNI.DMKMatchResult_sourceType_get(swigCPtr, this));
  }

  public void setDriverBindIndex(int value) {
    NaviBusinessJNI.DMKMatchResult_driverBindIndex_set(swigCPtr, this, value);
  }

  public int getDriverBindIndex() {
    return NaviBusinessJNI.DMKMatchResult_driverBindIndex_get(swigCPtr, this);
  }

  public void setMatchedPoint(DMKGPSPoint value) {
    NaviBusinessJNI.DMKMatchResult_matchedPoint_set(swigCPtr, this, DMKGPSPoint.getCPtr(value), value);
  }

  public DMKGPSPoint getMatchedPoint() {
    // A 0 address yields null. Otherwise the point is wrapped with ownership false, so deleting or
    // finalizing that wrapper never frees native memory.
    long cPtr = NaviBusinessJNI.DMKMatchResult_matchedPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DMKGPSPoint(cPtr, false);
  }

  public void setOriginMatchPoint(DMKGPSPoint value) {
    NaviBusinessJNI.DMKMatchResult_originMatchPoint_set(swigCPtr, this, DMKGPSPoint.getCPtr(value), value);
  }

  public DMKGPSPoint getOriginMatchPoint() {
    long cPtr = NaviBusinessJNI.DMKMatchResult_originMatchPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DMKGPSPoint(cPtr, false);
  }

  public void setEventPoint(DMKEventPoint value) {
    NaviBusinessJNI.DMKMatchResult_eventPoint_set(swigCPtr, this, DMKEventPoint.getCPtr(value), value);
  }

  public DMKEventPoint getEventPoint() {
    long cPtr = NaviBusinessJNI.DMKMatchResult_eventPoint_get(swigCPtr, this);
    return (cPtr == 0) ? null : new DMKEventPoint(cPtr, false);
  }

  public void setGpsFrequency(float value) {
    NaviBusinessJNI.DMKMatchResult_gpsFrequency_set(swigCPtr, this, value);
  }

  public float getGpsFrequency() {
    return NaviBusinessJNI.DMKMatchResult_gpsFrequency_get(swigCPtr, this);
  }

  public DMKMatchResult() {
    this(NaviBusinessJNI.new_DMKMatchResult(), true);
  }

}
