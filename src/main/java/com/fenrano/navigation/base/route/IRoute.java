/*
 * A planned route of the navigation engine: its id, the current whole-route time (ETA, seconds)
 * and the distance and time left from a route-point index, which the engine's ETA/EDA updates
 * refresh per index.
 */
package com.fenrano.navigation.base.route;

import java.math.BigInteger;

public interface IRoute {
    BigInteger getRouteId();

    int getCurrentOraTime();

    void updateCurrentOraTime(int time);

    int getCurrentDistance(int index);

    int getRemainDistance(int index);

    int getRemainTime(int index);

    void updateEda(int index, int distance);

    void updateEta(int index, int time);
}
