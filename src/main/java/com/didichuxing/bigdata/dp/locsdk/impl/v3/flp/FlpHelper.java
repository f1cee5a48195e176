/*
 * Empty final class in the flp package with no members.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.flp;

public final class FlpHelper {
}
