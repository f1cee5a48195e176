/*
 * Declares the callbacks a MapMatcher reports to: match and location updates carrying a point,
 * four integers, a match-status flag and an event point, plus route progress indices, state
 * changes and route end.
 */
package map.nav;

import com.didi.common.map.model.LatLng;

public interface NavListener {

    void onMatchUpdate(LatLng p, int i, int i1, int i2, int i3, boolean routeGuidanceEGpsPointMatchStatus, com.map.sdk.nav.libc.common.DMKEventPoint eventPoint);

    void onLocationUpdate(LatLng p, int i, int i1, int i2, int i3, boolean routeGuidanceEGpsPointMatchStatus, com.map.sdk.nav.libc.common.DMKEventPoint eventPoint, LatLng lct);

    void onRouteProgress(int rIdx, int eIdx);

    void onStateChanged(SctxStateInfo state);

    void onRouteEnd();
}
