/*
 * Number helpers of the face SDKs' base library: clamp keeps a value within [min, max].
 */
package com.didichuxing.dfbasesdk.utils;

public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
}
