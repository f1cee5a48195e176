/*
 * Maps native map style identifiers to Java constants. The first two constants take their numbers
 * from native getters. Each later constant counts on from the previous one, because the explicit
 * constructor sets swigNext to value + 1. swigToEnum returns the constant for a native number, or
 * throws if none matches.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class DMapStyleType {
  /**
   * The explicit-value constructor both stores the native number and moves the counter past it.
   */
  public static final DMapStyleType DMap_STYLE_UNDEFIND = new DMapStyleType("DMap_STYLE_UNDEFIND", MapEngineJNIBridge.DMap_STYLE_UNDEFIND_get());

  public static final DMapStyleType DMap_Driver_Browse = new DMapStyleType("DMap_Driver_Browse", MapEngineJNIBridge.DMap_Driver_Browse_get());

  /**
   * Numbered one past DMap_Driver_Browse; for example, if the native getters returned 0 and 1,
   * this constant and the following four would be 2 through 6.
   */
  public static final DMapStyleType DMap_Driver_Navigation_Day = new DMapStyleType("DMap_Driver_Navigation_Day");

  public static final DMapStyleType DMap_Driver_Navigation_Night = new DMapStyleType("DMap_Driver_Navigation_Night");

  public static final DMapStyleType DMap_Passenger_Browse = new DMapStyleType("DMap_Passenger_Browse");

  public static final DMapStyleType DMap_Passenger_OnJourney = new DMapStyleType("DMap_Passenger_OnJourney");

  public static final DMapStyleType DMap_Driver_Browse_Night = new DMapStyleType("DMap_Driver_Browse_Night");

  private static DMapStyleType[] swigValues = { DMap_STYLE_UNDEFIND, DMap_Driver_Browse, DMap_Driver_Navigation_Day, DMap_Driver_Navigation_Night, DMap_Passenger_Browse, DMap_Passenger_OnJourney, DMap_Driver_Browse_Night };

  /**
   * Runs after all constants are built, so resetting it here does not change any of their values.
   */
  private static int swigNext = 0;

  private final String swigName;

  private final int swigValue;

  private DMapStyleType(String name) {
    this.swigName = name;
    int i = swigNext;
    swigNext = i + 1;
    this.swigValue = i;
  }

  /**
   * Because this constructor writes to the shared counter, every constant declared after it with
   * the name-only constructor counts from value + 1.
   */
  private DMapStyleType(String name, int value) {
    this.swigName = name;
    this.swigValue = value;
    swigNext = value + 1;
  }

  private DMapStyleType(String name, DMapStyleType other) {
    this.swigName = name;
    int i = other.swigValue;
    this.swigValue = i;
    swigNext = i + 1;
  }

  /**
   * The direct index check succeeds only when a constant's value equals its position in
   * swigValues. If the native numbers break that, the linear scan still finds a match, and a
   * number that matches nothing throws IllegalArgumentException.
   */
  public static DMapStyleType swigToEnum(int value) {
    DMapStyleType[] values = swigValues;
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
    message.append(DMapStyleType.class);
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
