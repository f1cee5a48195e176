/*
 * A planned route with its ends: besides the start, the end and the pass points the route was
 * asked with, as the reroute requests and the route reports read them; and what the route drawers
 * draw: its points, its traffic as (status, start index, end index) triples with one insert point
 * each, its road-name and fishbone road-name stretches and its marked (fork) sections.
 */
package com.fenrano.navigation.api.route;

import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.base.location.IPassPoint;
import com.fenrano.navigation.base.route.IRoute;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.route.RouteWithName;

import java.util.ArrayList;
import java.util.List;

public interface IRouteEx extends IRoute {
    INaviPoi getEnd();

    List<INaviPoi> getOriginalPassPoints();

    List<LatLng> getRoutePoints();

    ArrayList<Integer> getRouteTrafficIndex();

    ArrayList<LatLng> getTrafficInsertPoint();

    List<RouteWithName> getRoadnames();

    List<RouteWithName> getFishboneRoadnames();

    List<IMarkerSection> getMarkerSections();

    /** The route's pass points, in order. */
    List<IPassPoint> getRoutePassPoints();

    /** The traffic lights along the route. */
    List<LatLng> getLights();
}
