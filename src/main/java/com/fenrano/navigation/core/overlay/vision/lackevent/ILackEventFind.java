/*
 * Interface taking a LatLng list, searching an index from two counts and a type, and exposing the
 * found point.
 */
package com.fenrano.navigation.core.overlay.vision.lackevent;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public interface ILackEventFind {

    void setPoint(List<LatLng> lstPoint);

    LatLng getLackEventPoint();

    int tryFindLackEventIndex(int taskCount, int singleCount, int taskType);

    boolean isFindLackEvent();
}
