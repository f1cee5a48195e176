/*
 * Stand-in for the location SDK's status information (com.didichuxing.bigdata.dp.locsdk.i, the
 * maker's location SDK, not served by any registry). Callers only pass it on.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class i {
}
