/*
 * The location plugin of the VDR (dead-reckoning) fusion in this package; the registry lists it
 * first among the location plugins.
 */
package com.didi.flp.v3;

import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;

public class VDRLocationPlugin implements DLocationPlugin {
}
