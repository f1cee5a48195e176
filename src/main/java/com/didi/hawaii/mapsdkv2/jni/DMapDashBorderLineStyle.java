/*
 * Holds the styling of a dashed, bordered line in a native struct and exposes it through paired
 * bridge getters and setters. These cover fill and side colours, fill and side widths, and a style
 * code. The object stores the struct's address and a flag saying whether it must free the struct.
 * Instances built with the public constructor own a freshly allocated struct, which delete() or
 * finalize() releases exactly once.
 */
package com.didi.hawaii.mapsdkv2.jni;

public class DMapDashBorderLineStyle {
  /**
   * Ownership flag: when false, delete() forgets the address without freeing the native struct.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DMapDashBorderLineStyle(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  /**
   * A null style maps to address 0 for bridge calls.
   */
  protected static long getCPtr(DMapDashBorderLineStyle style) {
    if (style == null) {
      return 0L;
    }
    return style.swigCPtr;
  }

  /**
   * Colour fields come back as addresses inside the struct; a non-zero address is wrapped without
   * ownership, so the colour wrapper never frees it, and 0 yields null.
   */
  public SWIGTYPE_p_DMapVector4ub getFillColor() {
    long l = MapEngineJNIBridge.DMapDashBorderLineStyle_fillColor_get(this.swigCPtr, this);
    SWIGTYPE_p_DMapVector4ub color = null;
    if (l != 0L) {
      color = new SWIGTYPE_p_DMapVector4ub(l, false);
    }
    return color;
  }

  public float getFillWidth() {
    return MapEngineJNIBridge.DMapDashBorderLineStyle_fillWidth_get(this.swigCPtr, this);
  }

  /**
   * Behaves like getFillColor, but reads the side colour field.
   */
  public SWIGTYPE_p_DMapVector4ub getSideColor() {
    long l = MapEngineJNIBridge.DMapDashBorderLineStyle_sideColor_get(this.swigCPtr, this);
    SWIGTYPE_p_DMapVector4ub color = null;
    if (l != 0L) {
      color = new SWIGTYPE_p_DMapVector4ub(l, false);
    }
    return color;
  }

  public float getSideWidth() {
    return MapEngineJNIBridge.DMapDashBorderLineStyle_sideWidth_get(this.swigCPtr, this);
  }

  public int getStyleCode() {
    return MapEngineJNIBridge.DMapDashBorderLineStyle_styleCode_get(this.swigCPtr, this);
  }

  /**
   * Stores only the colour wrapper's address, so null passes 0 and the wrapper keeps its own
   * ownership state.
   */
  public void setFillColor(SWIGTYPE_p_DMapVector4ub color) {
    MapEngineJNIBridge.DMapDashBorderLineStyle_fillColor_set(this.swigCPtr, this,
        SWIGTYPE_p_DMapVector4ub.getCPtr(color));
  }

  public void setFillWidth(float width) {
    MapEngineJNIBridge.DMapDashBorderLineStyle_fillWidth_set(this.swigCPtr, this, width);
  }

  public void setSideColor(SWIGTYPE_p_DMapVector4ub color) {
    MapEngineJNIBridge.DMapDashBorderLineStyle_sideColor_set(this.swigCPtr, this,
        SWIGTYPE_p_DMapVector4ub.getCPtr(color));
  }

  public void setSideWidth(float width) {
    MapEngineJNIBridge.DMapDashBorderLineStyle_sideWidth_set(this.swigCPtr, this, width);
  }

  public void setStyleCode(int styleCode) {
    MapEngineJNIBridge.DMapDashBorderLineStyle_styleCode_set(this.swigCPtr, this, styleCode);
  }

  /**
   * Clearing the flag before the native delete, under synchronization, guarantees that repeated
   * calls or a later finalize() do nothing.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        MapEngineJNIBridge.delete_DMapDashBorderLineStyle(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Allocates a new native struct and marks this wrapper as its owner.
   */
  public DMapDashBorderLineStyle() {
    this(MapEngineJNIBridge.new_DMapDashBorderLineStyle(), true);
  }
}
