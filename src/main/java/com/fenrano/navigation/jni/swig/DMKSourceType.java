/*
 * Enumeration-style class for the location source of a match: GPS, Wi-Fi, cell or none. Only the
 * GPS value is read from native code, and the others number on from it. swigToEnum turns a native
 * integer back into the shared constant.
 */
package com.fenrano.navigation.jni.swig;

public final class DMKSourceType {
  public final static DMKSourceType DMKSourceType_Gps = new DMKSourceType("DMKSourceType_Gps", NaviBusinessJNI.DMKSourceType_Gps_get());
  /**
   * Takes swigNext, which the GPS constructor set to its value plus one. So with GPS at value g,
   * Wifi is g+1, Cell is g+2 and None is g+3.
   */
  public final static DMKSourceType DMKSourceType_Wifi = new DMKSourceType("DMKSourceType_Wifi");
  public final static DMKSourceType DMKSourceType_Cell = new DMKSourceType("DMKSourceType_Cell");
  public final static DMKSourceType DMKSourceType_None = new DMKSourceType("DMKSourceType_None");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static DMKSourceType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DMKSourceType.class + " with value " + swigValue);
  }

  private DMKSourceType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DMKSourceType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DMKSourceType(String swigName, DMKSourceType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DMKSourceType[] swigValues = { DMKSourceType_Gps, DMKSourceType_Wifi, DMKSourceType_Cell, DMKSourceType_None };
  /**
   * This initializer runs after the constants are built, so resetting to 0 does not change their
   * values.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
