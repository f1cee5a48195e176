/*
 * A plugin of the location SDK that the service registry provides (VDRLocationPlugin first, then
 * DefaultDLocationPlugin). Nothing in the app calls a member of it.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

public interface DLocationPlugin {
}
