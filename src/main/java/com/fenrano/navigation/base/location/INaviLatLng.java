/*
 * A latitude/longitude pair of the navigation engine, readable as degrees or as a map LatLng.
 */
package com.fenrano.navigation.base.location;

import com.didi.common.map.model.LatLng;

public interface INaviLatLng {
    double getLat();

    double getLng();

    LatLng getLatLng();
}
