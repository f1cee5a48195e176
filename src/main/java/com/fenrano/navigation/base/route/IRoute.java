/*
 * A planned route of the navigation engine: its id, the current whole-route time (ETA, seconds)
 * and the distance and time left from a route-point index, which the engine's ETA/EDA updates
 * refresh per index; its start point, and the points it runs along.
 */
package com.fenrano.navigation.base.route;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.location.INaviPoi;

import java.math.BigInteger;
import java.util.List;

public interface IRoute {
    BigInteger getRouteId();

    INaviPoi getStart();

    int getCurrentOraTime();

    void updateCurrentOraTime(int time);

    int getCurrentDistance(int index);

    int getRemainDistance(int index);

    int getRemainTime(int index);

    void updateEda(int index, int distance);

    void updateEta(int index, int time);

    List<LatLng> getRoutePoints();
}
