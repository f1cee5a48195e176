/*
 * Checks that a long is a 13-digit millisecond timestamp no earlier than a fixed floor.
 */
package com.fenrano.navigation.utils;

public class TimestampUtils {

  /**
   * 是否是合法的毫秒时间戳
   */
  public static boolean isValidTimestamp(long timestamp) {
    if (timestamp < 0) {
      return false;
    }
    // Requiring 13 digits also caps the value at 9999999999999.
    if (String.valueOf(timestamp).length() != 13) {
      return false;
    }
    if (timestamp < 1776440482628L) {
      return false;
    }
    return true;
  }
}
