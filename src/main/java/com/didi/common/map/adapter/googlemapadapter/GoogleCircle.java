/*
 * Adapts a native circle to the CircleOverlay interface, holding the circle with its options and
 * the map wrapper it came from. getPoints approximates the circle by four points at its radius, on
 * bearings of 0, 90, 180 and 270 degrees from the centre. remove deletes the native circle and
 * drops every reference, and later calls do nothing.
 */
package com.didi.common.map.adapter.googlemapadapter;

import com.didi.common.map.adapter.googlemapadapter.converter.LatLngConverter;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.GeoUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;

import java.util.ArrayList;
import java.util.List;

import overlay.CircleOverlay;

/**
 * Google Map 圆形覆盖物
 */
public class GoogleCircle implements CircleOverlay {
    private Circle circle;
    private CircleOptions options;
    private DDGoogleMap2 mapWrapper;
    private GoogleMap googleMap;

    private boolean removed = false;

    /**
     * The GoogleMap is read from the wrapper once here; a null wrapper leaves it null.
     */
    public GoogleCircle(Circle circle,CircleOptions options,DDGoogleMap2 mapWrapper) {
        this.circle = circle;
        this.options = options;
        this.mapWrapper = mapWrapper;
        if (mapWrapper != null) {
            googleMap=mapWrapper.getGoogleMap();
        }
    }

    @Override
    public List<LatLng> getPoints() {
        List<LatLng> latLngs=new ArrayList<>();
        if(circle!=null && circle.getCenter()!=null&&circle.getRadius()>0) {
            // Each point is the centre moved by the radius in metres along one bearing; the list
            // order is top, right, bottom, left.
            LatLng top = GeoUtils.computeOffset(LatLngConverter.fromGoogleLatLng(circle.getCenter()), circle.getRadius(), 0);
            LatLng right = GeoUtils.computeOffset(LatLngConverter.fromGoogleLatLng(circle.getCenter()), circle.getRadius(), 90);
            LatLng bottom = GeoUtils.computeOffset(LatLngConverter.fromGoogleLatLng(circle.getCenter()), circle.getRadius(), 180);
            LatLng left = GeoUtils.computeOffset(LatLngConverter.fromGoogleLatLng(circle.getCenter()), circle.getRadius(), 270);
            latLngs.add(top);
            latLngs.add(right);
            latLngs.add(bottom);
            latLngs.add(left);
        }
        return latLngs;
    }

    @Override
    public Object getNative() {
        return circle;
    }

    @Override
    public String getId() {
        if (circle != null)
            return circle.getId();
        else
            return "";
    }

    @Override
    public void remove() {
        removed = true;
        if (circle != null) {
            circle.remove();
            circle = null;
            options = null;
            googleMap = null;
            mapWrapper = null;
        }
    }
}
