/*
 * Draws a debug marker for either a raw location or a matched point on a map layer. Both show
 * methods share the single currentMarker slot, so each call removes the earlier marker before
 * adding its own, and a location marker and a match marker are never shown together. Every show
 * call is gated by the static enabled flag, which starts false. Errors from the map are swallowed
 * so that drawing can't break the caller.
 */
package com.didi.map.sdk.sharetrack.util;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.GpsPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.NaviMapView;
import com.didi.map.sdk.sharetrack.R;

/**
 * 定位点与匹配点marker工具类
 */
public class LocationMarkerHelper {


    /**
     * The one marker on screen, owned by this class and replaced by whichever show method runs
     * last.
     */
    private static NaviMapView currentMarker;
    private static NaviMapView secondaryMarker;
    private static boolean enabled = false;

    /**
     * Converts the GPS fix to a LatLng and delegates; a null fix is ignored.
     */
    public static void showLatLngMarker(MapLayerOptions mapParams, GpsPoint nowPoint) {
        if (enabled && nowPoint != null) {
            showLocationMarker(mapParams, new LatLng(nowPoint.latitude, nowPoint.longitude));
        }
    }

    public static void showLocationMarker(MapLayerOptions mapParams, LatLng point) {
        if (enabled && mapParams != null && point != null) {
            try {
                if (currentMarker != null) {
                    // Removing before adding keeps at most one marker on the map; without it each
                    // update would leave the old icon behind.
                    currentMarker.remove();
                    currentMarker = null;
                }
                currentMarker = addMarker(mapParams, point, R.drawable.demo_ic_loc);
            } catch (Throwable e) {
            }
        }
    }


    /**
     * Centers the icon on the point with anchor 0.5,0.5 and draws it at zIndex 500. It may throw,
     * and every caller catches that.
     */
    private static NaviMapView addMarker(MapLayerOptions mapParams, LatLng point, int resId) {
        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory.fromResource(mapParams.getContext(), resId);
        MarkerOptions options = new MarkerOptions()
                .position(point)
                .icon(bitmapDescriptor);
        options.anchor(0.5f, 0.5f);
        options.zIndex(500);
        return mapParams.addMarker(options);
    }

    public static void showMatchMarker(MapLayerOptions mapParams, LatLng point) {
        if (enabled && mapParams != null && point != null) {
            try {
                if (currentMarker != null) {
                    currentMarker.remove();
                    currentMarker = null;
                }
                currentMarker = addMarker(mapParams, point, R.drawable.demo_ic_match);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Not gated by enabled. It removes whichever markers exist and nulls their slots, so a
     * repeated call does nothing.
     */
    public static void clearMarkers() {
        try {
            if (currentMarker != null) {
                currentMarker.remove();
                currentMarker = null;
            }
            if (secondaryMarker != null) {
                secondaryMarker.remove();
                secondaryMarker = null;
            }
        } catch (Throwable e) {
        }
    }
}
