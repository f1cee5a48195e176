/*
 * Stand-in for the location SDK's Google fused-location source
 * (com.didichuxing.bigdata.dp.locsdk.google.googleflp, the maker's location SDK, not served by any
 * registry). Nothing in the app calls a member of it, so it holds none.
 */
package com.didichuxing.bigdata.dp.locsdk.google.googleflp;

import flp.FusedLocationProvider;

public class GoogleFusedLocationProvider implements FusedLocationProvider {
}
