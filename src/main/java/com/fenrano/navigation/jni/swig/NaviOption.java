/*
 * Java proxy for the native navigation options given to a navigation API: holds the native address and an ownership flag,
 * and frees the native object once, on delete or finalize. It is the session's options
 * (INaviOptionExt): the values are kept here and set before the session starts.
 */
package com.fenrano.navigation.jni.swig;

import com.fenrano.navigation.base.ctx.INaviOptionExt;

/**
 * Holds a session's navigation display options in plain Java fields. The public no-argument
 * constructor binds no native object: the address is 0 and not owned, so delete and finalize free
 * nothing. Each setter stores its value as given, with no range check, and the matching getter
 * returns it later. Values not set keep Java defaults: false for the flags and 0 for the z-index,
 * line width, pass mode and location level.
 */
public class NaviOption implements INaviOptionExt {
  /**
   * The native address; it is 0 for a proxy built with the public constructor.
   */
  private transient long swigCPtr;
  /**
   * Tells delete whether this proxy frees the native object; it is cleared before the free so that
   * a later delete cannot free it again.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address; with cMemoryOwn true, this proxy becomes responsible for
   * freeing it.
   */
  protected NaviOption(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the address JNI calls expect, or 0 for a null proxy.
   */
  protected static long getCPtr(NaviOption obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * A fallback for garbage collection: after an explicit delete the address is already 0, so this
   * does nothing.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a caller's delete and the finalizer cannot both free the object; the
   * address is zeroed even when not owned, so an unowned proxy only forgets it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NaviBusinessJNI.delete_NaviOption(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private boolean fullNavMode;
  private int vehicleZIndex;
  private float mainRouteLineWidth;
  private boolean guideLineEnable;
  private boolean mainRouteBubbleVisible;
  private boolean curRouteNameVisible;
  private int passNavMode;
  private int naviLocLevel;
  private boolean laneHovGrayEnable;
  /**
   * This is the only option that starts true rather than at its Java default.
   */
  private boolean lineVisible = true;
  private OptionChangedListener listener;

  /**
   * Binds no native object, so all state lives in the fields below.
   */
  public NaviOption() {
    this(0, false);
  }

  public void setFullNavMode(boolean fullNavMode) { this.fullNavMode = fullNavMode; }
  @Override public boolean isFullNavMode() { return fullNavMode; }
  public void setVehicleZIndex(int vehicleZIndex) { this.vehicleZIndex = vehicleZIndex; }
  @Override public int getVehicleZIndex() { return vehicleZIndex; }
  public void setMainRouteLineWidth(float mainRouteLineWidth) { this.mainRouteLineWidth = mainRouteLineWidth; }
  @Override public float getMainRouteLineWidth() { return mainRouteLineWidth; }
  public void setGuideLineEnable(boolean guideLineEnable) { this.guideLineEnable = guideLineEnable; }
  @Override public boolean isGuideLineEnable() { return guideLineEnable; }
  public void setMainRouteBubbleVisible(boolean mainRouteBubbleVisible) { this.mainRouteBubbleVisible = mainRouteBubbleVisible; }
  @Override public boolean isMainRouteBubbleVisible() { return mainRouteBubbleVisible; }
  public void setCurRouteNameVisible(boolean curRouteNameVisible) { this.curRouteNameVisible = curRouteNameVisible; }
  @Override public boolean isCurRouteNameVisible() { return curRouteNameVisible; }
  public void setPassNavMode(int passNavMode) { this.passNavMode = passNavMode; }
  @Override public int getPassNavMode() { return passNavMode; }
  public void setNaviLocLevel(int naviLocLevel) { this.naviLocLevel = naviLocLevel; }
  @Override public int getNaviLocLevel() { return naviLocLevel; }
  public void setLaneHovGrayEnable(boolean laneHovGrayEnable) { this.laneHovGrayEnable = laneHovGrayEnable; }
  @Override public boolean isLaneHovGrayEnable() { return laneHovGrayEnable; }
  @Override public void setLineVisible(boolean visible) { lineVisible = visible; }
  @Override public void setOptionChangedListener(OptionChangedListener listener) { this.listener = listener; }
}
