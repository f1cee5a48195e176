/*
 * Picks zoom levels by the map's vendor. One vendor constant gets fixed values, 19.75 max and
 * 18.25 for navigation. Any other vendor, or null options, gets MapTypeChecker's max level and 15.
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.MapVendor;
import com.didi.common.map.MapLayerOptions;

import app.fenmeza.MapTypeChecker;

public class MapZoomLevels {

    public static double getMaxZoom(MapLayerOptions mapView) {
        if (mapView != null && mapView.getMapVendor() == MapVendor.DIDI) {
            return 19.75;
        } else {
            return MapTypeChecker.getMaxZoomLevel();
        }
    }

    public static double getNavZoom(MapLayerOptions mapView) {
        if (mapView != null && mapView.getMapVendor() == MapVendor.DIDI) {
            return 18.25;
        } else {
            return 15;
        }
    }
}
