/*
 * Holds one shared key string; the field is not final, so it can be reassigned.
 */
package com.didiglobal.driver.core;

public class TripEndConstants {
    public static String continueProcessKey = "trip_end_continue_process";
}
