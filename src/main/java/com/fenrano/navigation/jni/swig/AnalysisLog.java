/*
 * Wraps a native key/value record behind a Java handle that stores its address; each getter and
 * setter forwards that address, together with this object, to NaviBusinessJNI. The no-argument
 * constructor creates an owned record, and delete frees it only when owned, with finalize as a
 * fallback.
 */
package com.fenrano.navigation.jni.swig;

public class AnalysisLog {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected AnalysisLog(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AnalysisLog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_AnalysisLog(swigCPtr);
      }
      // Clearing the address makes any further delete call do nothing.
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() {
    delete();
  }

  public String getKey() {
    return NaviBusinessJNI.AnalysisLog_key_get(swigCPtr, this);
  }

  public String getValue() {
    return NaviBusinessJNI.AnalysisLog_value_get(swigCPtr, this);
  }

  public void setKey(String _key) {
    NaviBusinessJNI.AnalysisLog_key_set(swigCPtr, this, _key);
  }

  public void setValue(String _value) {
    NaviBusinessJNI.AnalysisLog_value_set(swigCPtr, this, _value);
  }

  public AnalysisLog() {
    this(NaviBusinessJNI.new_AnalysisLog(), true);
  }

}
