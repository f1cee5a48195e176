/*
 * Models a native enumeration as a fixed set of Java constants, each pairing a name with the
 * integer NaviBusinessJNI reports for it when the class loads. Callers send swigValue to native
 * code and turn native integers back into constants with swigToEnum, which looks them up in
 * swigValues in declaration order.
 */
package com.fenrano.navigation.jni.swig;

public final class DMKEventPointType {
  public final static DMKEventPointType kDMKEventTypeNone = new DMKEventPointType("kDMKEventTypeNone", NaviBusinessJNI.kDMKEventTypeNone_get());
  public final static DMKEventPointType kDMKEventTypeTurnLeft = new DMKEventPointType("kDMKEventTypeTurnLeft", NaviBusinessJNI.kDMKEventTypeTurnLeft_get());
  public final static DMKEventPointType kDMKEventTypeTurnRight = new DMKEventPointType("kDMKEventTypeTurnRight", NaviBusinessJNI.kDMKEventTypeTurnRight_get());
  public final static DMKEventPointType kDMKEventTypeMax = new DMKEventPointType("kDMKEventTypeMax", NaviBusinessJNI.kDMKEventTypeMax_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static DMKEventPointType swigToEnum(int swigValue) {
    // Fast path: if the values were 0 to 3 in declaration order, value 2 would be found directly
    // at swigValues[2]; a value whose position differs, or that is negative or past the array
    // length, falls through to the full scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // An integer matching no constant is rejected here rather than mapped to a default.
    throw new IllegalArgumentException("No enum " + DMKEventPointType.class + " with value " + swigValue);
  }

  private DMKEventPointType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private DMKEventPointType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private DMKEventPointType(String swigName, DMKEventPointType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static DMKEventPointType[] swigValues = { kDMKEventTypeNone, kDMKEventTypeTurnLeft, kDMKEventTypeTurnRight, kDMKEventTypeMax };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
