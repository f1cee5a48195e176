/*
 * Stand-in for the location SDK's configuration type (com.didichuxing.bigdata.dp.locsdk, the
 * maker's location SDK, not served by any registry). The app provides it to the SDK through the
 * service registry (location.impl.LocationConfigImpl); nothing in the app calls a member of it.
 */
package com.didichuxing.bigdata.dp.locsdk;

public interface LocationConfig {
}
