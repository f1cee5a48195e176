/*
 * Holds shared sentinel values; UNSET, -1, marks a float that has not been set.
 */
package com.fenrano.navigation.mvp;

public class NaviConstants {
    public static float UNSET = -1;
}
