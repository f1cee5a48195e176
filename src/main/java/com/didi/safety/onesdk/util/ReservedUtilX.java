/*
 * Declares an empty final class that has no members.
 */
package com.didi.safety.onesdk.util;

public final class ReservedUtilX {
}
