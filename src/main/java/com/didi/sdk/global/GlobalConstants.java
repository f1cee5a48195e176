/*
 * Holds one mutable static int shared across the process, starting at 0.
 */
package com.didi.sdk.global;

public class GlobalConstants {
    public static int globalValue;

}
