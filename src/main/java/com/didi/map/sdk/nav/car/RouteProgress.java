/*
 * A position on the route: the point, the index of the route point it is bound to and the offset
 * past that point, and whether it came from a route match (an unmatched position carries index -1
 * and offset 0). Written from its users: the locator animators, CarState, the Google nav overlay
 * and UTurnSkippedChecker.
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.model.LatLng;

public class RouteProgress {

    public final LatLng point;

    public final int bindIndex;

    public final int bindIndexOffset;

    public final boolean matched;

    public RouteProgress(LatLng point, int bindIndex, int bindIndexOffset, boolean matched) {
        this.point = point;
        this.bindIndex = bindIndex;
        this.bindIndexOffset = bindIndexOffset;
        this.matched = matched;
    }
}
