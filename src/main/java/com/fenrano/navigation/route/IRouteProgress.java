/*
 * Read-only contract for progress along the current route: it exposes the last bound index and
 * locations, the raw origin locations, the distance driven, the optimal route id, and the
 * remaining distance and time counted from a caller-given index.
 */
package com.fenrano.navigation.route;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.base.route.IRoute;

import java.math.BigInteger;

public interface IRouteProgress {
   int getLastBindIndex();

   DIDILocation getLastOriginDIDILocation();

   IRoute getCurrentRoute();

   INaviLocation getLastBindLocation();

   DIDILocation getLastBindOriginDIDILocation();

   float getDrivedDistance();

   int getRemainingDistance(int index);

   int getRemainingTime(int index);

   BigInteger getOptimalRouteId();
}
