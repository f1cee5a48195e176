/*
 * Converts between native network type integers and Java constants. Every constant uses the
 * counting constructor, so in declaration order Unknown is 0, 2G through 5G are 1 to 4, Wifi is 5
 * and Mobile is 6. swigValues keeps that same order, so each value equals its array index and
 * swigToEnum normally succeeds on the direct index check.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class DMapNetworkType {
  public static final DMapNetworkType DMapNetworkType_Unknown = new DMapNetworkType("DMapNetworkType_Unknown");

  public static final DMapNetworkType DMapNetworkType_2G = new DMapNetworkType("DMapNetworkType_2G");

  public static final DMapNetworkType DMapNetworkType_3G = new DMapNetworkType("DMapNetworkType_3G");

  public static final DMapNetworkType DMapNetworkType_4G = new DMapNetworkType("DMapNetworkType_4G");

  public static final DMapNetworkType DMapNetworkType_5G = new DMapNetworkType("DMapNetworkType_5G");

  public static final DMapNetworkType DMapNetworkType_Wifi = new DMapNetworkType("DMapNetworkType_Wifi");

  public static final DMapNetworkType DMapNetworkType_Mobile = new DMapNetworkType("DMapNetworkType_Mobile");

  private static DMapNetworkType[] swigValues = { DMapNetworkType_Unknown, DMapNetworkType_2G, DMapNetworkType_3G, DMapNetworkType_4G, DMapNetworkType_5G, DMapNetworkType_Wifi, DMapNetworkType_Mobile };

  /**
   * Runs after the constants are constructed, so they counted from the default 0, and this
   * assignment only restores 0.
   */
  private static int swigNext = 0;

  private final String swigName;

  private final int swigValue;

  /**
   * Hands out the current counter value and then increments it.
   */
  private DMapNetworkType(String name) {
    this.swigName = name;
    int i = swigNext;
    swigNext = i + 1;
    this.swigValue = i;
  }

  /**
   * Pins an explicit value and makes the next counted constant follow it; for example, value 10
   * makes the next counted constant 11.
   */
  private DMapNetworkType(String name, int value) {
    this.swigName = name;
    this.swigValue = value;
    swigNext = value + 1;
  }

  /**
   * Copies another constant's value, so two names can share one number, and the counter resumes
   * after it.
   */
  private DMapNetworkType(String name, DMapNetworkType other) {
    this.swigName = name;
    int i = other.swigValue;
    this.swigValue = i;
    swigNext = i + 1;
  }

  /**
   * Index lookup first: 5 gives swigValues[5], whose value is 5, so it returns Wifi. A value of 7
   * fails the bounds check, matches nothing in the scan, and throws IllegalArgumentException.
   */
  public static DMapNetworkType swigToEnum(int value) {
    DMapNetworkType[] values = swigValues;
    if (value < values.length && value >= 0) {
      values = swigValues;
      if (values[value].swigValue == value)
        return values[value];
    }
    int index = 0;
    while (true) {
      values = swigValues;
      if (index < values.length) {
        if (values[index].swigValue == value)
          return values[index];
        index++;
        continue;
      }
      break;
    }
    StringBuilder message = new StringBuilder();
    message.append("No enum ");
    message.append(DMapNetworkType.class);
    message.append(" with value ");
    message.append(value);
    throw new IllegalArgumentException(message.toString());
  }

  public final int swigValue() {
    return this.swigValue;
  }

  @Override
  public String toString() {
    return this.swigName;
  }
}
