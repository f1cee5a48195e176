/*
 * Empty final class in the gnss package with no members.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.gnss;

public final class GnssSupport {
}
