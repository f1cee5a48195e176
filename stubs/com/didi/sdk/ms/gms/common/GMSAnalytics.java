/*
 * Stand-in for GMSAnalytics, the Google (GMS) analytics of the maker's mobile-services SDK
 * (absent). ServiceRegistry binds it to IAnalytics; nothing in the repository calls a member of
 * it, so it adds none.
 */
package com.didi.sdk.ms.gms.common;

import com.didi.sdk.ms.common.IAnalytics;

public class GMSAnalytics implements IAnalytics {
}
