/*
 * Stand-in for GMSCollector, the Google (GMS) collector of the maker's mobile-services SDK
 * (absent). ServiceRegistry binds it to ICollector; nothing in the repository calls a member of
 * it, so it adds none.
 */
package com.didi.sdk.ms.gms.common;

import com.didi.sdk.ms.common.ICollector;

public class GMSCollector implements ICollector {
}
