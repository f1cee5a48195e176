/*
 * Enumeration-style class for two event kinds, traffic jam and traffic accident, with both integer
 * values read from native code at class initialization. swigValue() yields the integer for native
 * calls, and swigToEnum maps a native integer back to one of the two shared constants.
 */
package com.fenrano.navigation.jni.swig;

public final class DiDiHawkEyeType {
  public final static DiDiHawkEyeType DiDiHawkEyeTypeTrafficJam = new DiDiHawkEyeType("DiDiHawkEyeTypeTrafficJam", NaviBusinessJNI.DiDiHawkEyeTypeTrafficJam_get());
  public final static DiDiHawkEyeType DiDiHawkEyeTypeTrafficAccident = new DiDiHawkEyeType("DiDiHawkEyeTypeTrafficAccident", NaviBusinessJNI.DiDiHawkEyeTypeTrafficAccident_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The direct index works when the values are 0 and 1 in that order. Any other layout falls back
   * to a scan, and an unknown value throws IllegalArgumentException.
   */
  public static DiDiHawkEyeType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + DiDiHawkEyeType.class + " with value " + swigValue);
  }

  private DiDiHawkEyeType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DiDiHawkEyeType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DiDiHawkEyeType(String swigName, DiDiHawkEyeType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DiDiHawkEyeType[] swigValues = { DiDiHawkEyeTypeTrafficJam, DiDiHawkEyeTypeTrafficAccident };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
