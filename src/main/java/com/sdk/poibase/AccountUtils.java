/*
 * The POI base API that the POI reply handlers (PoiBaseApiImpl$N) belong to; the API class itself
 * (PoiBaseApiImpl) is not in the first commit, and its handlers name their owner AccountUtils. The
 * handlers in the build keep it only as their owner and call none of its members.
 */
package com.sdk.poibase;

public class AccountUtils {
}
