/*
 * Maps the native locator property integers to fixed Java constants and back. Each constant takes
 * the next value from the shared counter swigNext in declaration order, so Position is 0, Angle is
 * 1 and Num is 2. swigToEnum converts a native integer back to its constant.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class DMapLocatorProperty {
  public static final DMapLocatorProperty DMapLocatorProperty_Position = new DMapLocatorProperty("DMapLocatorProperty_Position");
  public static final DMapLocatorProperty DMapLocatorProperty_Angle = new DMapLocatorProperty("DMapLocatorProperty_Angle");
  public static final DMapLocatorProperty DMapLocatorProperty_Num = new DMapLocatorProperty("DMapLocatorProperty_Num");

  private static DMapLocatorProperty[] swigValues = { DMapLocatorProperty_Position, DMapLocatorProperty_Angle, DMapLocatorProperty_Num };

  /**
   * This initializer runs after the constants above are built, so they read the field's default 0;
   * resetting it to 0 here leaves their values unchanged.
   */
  private static int swigNext = 0;

  private final String swigName;

  private final int swigValue;

  /**
   * Takes the current counter value and advances it, which is why declaration order fixes the
   * numbering.
   */
  private DMapLocatorProperty(String name) {
    this.swigName = name;
    int i = swigNext;
    swigNext = i + 1;
    this.swigValue = i;
  }

  private DMapLocatorProperty(String name, int value) {
    this.swigName = name;
    this.swigValue = value;
    swigNext = value + 1;
  }

  private DMapLocatorProperty(String name, DMapLocatorProperty other) {
    this.swigName = name;
    int i = other.swigValue;
    this.swigValue = i;
    swigNext = i + 1;
  }

  /**
   * First tries the value as an array index and accepts it only if that constant carries the same
   * value; for example, 1 finds Angle directly. Otherwise it scans every constant, and if nothing
   * matches, such as for 5 or -1, it throws IllegalArgumentException.
   */
  public static DMapLocatorProperty swigToEnum(int value) {
    DMapLocatorProperty[] values = swigValues;
    if (value < values.length && value >= 0) {
      values = swigValues;
      if (values[value].swigValue == value) {
        return values[value];
      }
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
    message.append(DMapLocatorProperty.class);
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
