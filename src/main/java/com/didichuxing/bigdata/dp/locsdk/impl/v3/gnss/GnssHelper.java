/*
 * Provides a static reset method whose body is empty.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.gnss;

public final class GnssHelper {

    public static void reset() {
    }
}
