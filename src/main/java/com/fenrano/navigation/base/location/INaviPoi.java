/*
 * A point of interest of a route (start, end or pass point): where it is on the map.
 */
package com.fenrano.navigation.base.location;

import com.didi.common.map.model.LatLng;

public interface INaviPoi {
    LatLng getLatLng();
}
