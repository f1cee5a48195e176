/*
 * Stand-in for the navigation SDK's straightness contract, which its vision camera asks while
 * following a route (the SDK's own copy is absent): given the route points, whether to check at a
 * route position, and the bearing of the straight stretch ahead of a matched point (negative when
 * there is none).
 */
package com.fenrano.navigation.core.overlay.vision.straightness;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public interface ICheckStraightness {
    boolean isCheck(int routeId, int routeIdPointIndex);

    float getStraightnessBearing(int matchIndex);

    void setPoint(List<LatLng> list);
}
