/*
 * A lighter wrapper of a native circle that keeps only the circle and its options, with no
 * reference to the map. getPoints returns four points at the radius, on bearings of 0, 90, 180 and
 * 270 degrees, or an empty list when the circle is missing or has no size. pause and resume hand
 * the overlay to OverlayLifecycle.
 */
package com.didi.common.map.adapter.googlemapadapter;

import com.didi.common.map.adapter.googlemapadapter.converter.LatLngConverter;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.throwable.MapNotExistApiException;
import com.didi.common.map.util.GeoUtils;
import com.google.android.gms.maps.model.Circle;

import java.util.ArrayList;
import java.util.List;

import overlay.CircleOverlay;
import overlay.OverlayLifecycle;

/**
 * Google Map 圆形覆盖物（简单实现）
 */
public class SimpleGoogleCircle implements CircleOverlay {
    private Circle circle;
    private CircleOptions options;

    public SimpleGoogleCircle(Circle circle,CircleOptions options) {
        this.circle = circle;
        this.options = options;
    }

    @Override
    public List<LatLng> getPoints() {
        List<LatLng> latLngs=new ArrayList<>();
        if(circle!=null && circle.getCenter()!=null&&circle.getRadius()>0){
            LatLng top= GeoUtils.computeOffset(LatLngConverter.fromGoogleLatLng(circle.getCenter()),circle.getRadius(),0);
            LatLng right=GeoUtils.computeOffset(LatLngConverter.fromGoogleLatLng(circle.getCenter()),circle.getRadius(),90);
            LatLng bottom=GeoUtils.computeOffset(LatLngConverter.fromGoogleLatLng(circle.getCenter()),circle.getRadius(),180);
            LatLng left=GeoUtils.computeOffset(LatLngConverter.fromGoogleLatLng(circle.getCenter()),circle.getRadius(),270);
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
    public String getId() throws MapNotExistApiException {
        return circle == null ? null : circle.getId();
    }

    @Override
    public void pause() {
        // Lifecycle handling is delegated, so this class keeps no paused state of its own.
        OverlayLifecycle.pause(this);
    }

    @Override
    public void remove() throws MapNotExistApiException {
        if (circle != null) {
            circle.remove();
            circle = null;
        }
        options = null;
    }

    @Override
    public void resume() {
        OverlayLifecycle.resume(this);
    }
}
