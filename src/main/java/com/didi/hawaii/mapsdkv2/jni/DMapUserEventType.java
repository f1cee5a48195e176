/*
 * Maps native user event type integers to Java constants. Unknown takes its number from a native
 * getter, and the four constants after it count upward from that number in declaration order.
 * swigToEnum turns a native number back into its constant and throws when none matches.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class DMapUserEventType {
  public static final DMapUserEventType DMapUserEventType_Unknown = new DMapUserEventType("DMapUserEventType_Unknown", MapEngineJNIBridge.DMapUserEventType_Unknown_get());

  /**
   * Numbered Unknown's value plus 1, because the explicit constructor set the counter there; for
   * example, if Unknown were 0, this would be 1 and BrokenDashLine would be 4.
   */
  public static final DMapUserEventType DMapUserEventType_CloseLine = new DMapUserEventType("DMapUserEventType_CloseLine");

  public static final DMapUserEventType DMapUserEventType_ContinuousCloseLine = new DMapUserEventType("DMapUserEventType_ContinuousCloseLine");

  public static final DMapUserEventType DMapUserEventType_BrokenCloseLine = new DMapUserEventType("DMapUserEventType_BrokenCloseLine");

  public static final DMapUserEventType DMapUserEventType_BrokenDashLine = new DMapUserEventType("DMapUserEventType_BrokenDashLine");

  private static DMapUserEventType[] swigValues = { DMapUserEventType_Unknown, DMapUserEventType_CloseLine, DMapUserEventType_ContinuousCloseLine, DMapUserEventType_BrokenCloseLine, DMapUserEventType_BrokenDashLine };

  /**
   * Assigned after the constants are built, so it cannot alter the values they already took.
   */
  private static int swigNext = 0;

  private final String swigName;

  private final int swigValue;

  private DMapUserEventType(String name) {
    this.swigName = name;
    int i = swigNext;
    swigNext = i + 1;
    this.swigValue = i;
  }

  private DMapUserEventType(String name, int value) {
    this.swigName = name;
    this.swigValue = value;
    swigNext = value + 1;
  }

  /**
   * Gives this name the same number as another constant and moves the counter just past it.
   */
  private DMapUserEventType(String name, DMapUserEventType other) {
    this.swigName = name;
    int i = other.swigValue;
    this.swigValue = i;
    swigNext = i + 1;
  }

  /**
   * If Unknown's native value is not 0, values no longer equal their array indexes, and the fast
   * check is skipped or fails; the scan then compares every constant before throwing
   * IllegalArgumentException for an unmatched number.
   */
  public static DMapUserEventType swigToEnum(int value) {
    DMapUserEventType[] values = swigValues;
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
    message.append(DMapUserEventType.class);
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
