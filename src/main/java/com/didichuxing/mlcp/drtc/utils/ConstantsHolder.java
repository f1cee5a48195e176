/*
 * Declares an empty final class with no constants or other members.
 */
package com.didichuxing.mlcp.drtc.utils;

public final class ConstantsHolder {
}
