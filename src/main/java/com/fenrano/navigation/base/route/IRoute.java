/*
 * A planned route of the navigation engine: its id, the current whole-route time (ETA, seconds)
 * and the distance and time left from a route-point index, which the engine's ETA/EDA updates
 * refresh per index; and its start point.
 */
package com.fenrano.navigation.base.route;

import com.fenrano.navigation.base.location.INaviPoi;

import java.math.BigInteger;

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
}
