/*
 * Declares an empty final class that has no fields or methods.
 */
package com.didichuxing.mlcp.drtc.utils;

public final class ResourceHolder {
}
