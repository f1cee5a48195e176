/*
 * Enumeration-style class naming the error codes of a match: NoRoute, Filter and Out. Each code's
 * integer value is read from native code when the class initializes. swigValue() gives the integer
 * to pass back to native calls, and swigToEnum maps a native integer back to the shared constant,
 * so instances can be compared by identity.
 */
package com.fenrano.navigation.jni.swig;

public final class DMKMatchErrorCode {
  public final static DMKMatchErrorCode kDMKMatchErrorCode_NoRoute = new DMKMatchErrorCode("kDMKMatchErrorCode_NoRoute", NaviBusinessJNI.kDMKMatchErrorCode_NoRoute_get());
  public final static DMKMatchErrorCode kDMKMatchErrorCode_Filter = new DMKMatchErrorCode("kDMKMatchErrorCode_Filter", NaviBusinessJNI.kDMKMatchErrorCode_Filter_get());
  public final static DMKMatchErrorCode kDMKMatchErrorCode_Out = new DMKMatchErrorCode("kDMKMatchErrorCode_Out", NaviBusinessJNI.kDMKMatchErrorCode_Out_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the value as an array index first, which hits when the native values run 0, 1, 2 in
   * declaration order. Otherwise it scans all constants and throws IllegalArgumentException if
   * none matches.
   */
  public static DMKMatchErrorCode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DMKMatchErrorCode.class + " with value " + swigValue);
  }

  private DMKMatchErrorCode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DMKMatchErrorCode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DMKMatchErrorCode(String swigName, DMKMatchErrorCode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DMKMatchErrorCode[] swigValues = { kDMKMatchErrorCode_NoRoute, kDMKMatchErrorCode_Filter, kDMKMatchErrorCode_Out };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
