/*
 * Holds one native map point with double x and y coordinates, read and written in native memory
 * through NaviBusinessJNI. The public constructor creates an owned point that delete or
 * finalization frees once, while wrappers from DMKGPSPoint.getMapPoint or DMKMapPointArray.cast
 * borrow memory and free nothing.
 */
package com.fenrano.navigation.jni.swig;

public class DMKMapPoint {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DMKMapPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DMKMapPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_DMKMapPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(double value) {
    NaviBusinessJNI.DMKMapPoint_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return NaviBusinessJNI.DMKMapPoint_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    NaviBusinessJNI.DMKMapPoint_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return NaviBusinessJNI.DMKMapPoint_y_get(swigCPtr, this);
  }

  public DMKMapPoint() {
    this(NaviBusinessJNI.new_DMKMapPoint(), true);
  }

}
