/*
 * Converts route-guidance data between the SWIG navigation types and the common Java models, and
 * between E6 latitude/longitude and Mercator map coordinates. toGpsPoint projects the position
 * through toMapPoint and mercatorPoint, while toRouteGuidanceGpsPoint converts it back through
 * toGeoPoint and MercatorUtil. Every converter returns null for null input and fills a newly
 * created object rather than changing its argument.
 */
package belnedor;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.jni.swig.DMKEventPointList;
import com.fenrano.navigation.jni.swig.DMKGPSPoint;
import com.fenrano.navigation.jni.swig.DMKMapPoint;
import com.map.sdk.nav.libc.common.DMKEventPoint;
import com.map.sdk.nav.libc.common.GeoPoint;
import com.map.sdk.nav.libc.common.MercatorUtil;
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint;

import java.util.ArrayList;

public class RouteConverter {

    /**
     * Copies each native event point field by field and stores its type as the SWIG integer value;
     * an empty list gives an empty result.
     */
    public static ArrayList<DMKEventPoint> toEventPoints(DMKEventPointList ePoints) {
        if (ePoints == null) {
            return null;
        }
        ArrayList<DMKEventPoint> list = new ArrayList<>();
        for (int i = 0; i < ePoints.size(); i++) {
            DMKEventPoint dmkEventPoint = new DMKEventPoint();
            dmkEventPoint.eventIdx = ePoints.get(i).getEventIdx();
            dmkEventPoint.eventPointType = ePoints.get(i).getType().swigValue();
            dmkEventPoint.geoIndex = ePoints.get(i).getGeoIndex();
            dmkEventPoint.distance = ePoints.get(i).getDistance();
            list.add(dmkEventPoint);
        }
        return list;
    }

    public static DMKGPSPoint toDmkGpsPoint(com.map.sdk.nav.libc.common.DMKGPSPoint gpsPoint) {
        if (gpsPoint == null) {
            return null;
        }
        DMKGPSPoint dmkGPSPoint = new DMKGPSPoint();
        DMKMapPoint mapPoint = new DMKMapPoint();
        // Coordinates are copied unchanged, since both sides already hold map x and y.
        mapPoint.setX(gpsPoint.mapPoint.getX());
        mapPoint.setY(gpsPoint.mapPoint.getY());
        dmkGPSPoint.setSegmentIndex(gpsPoint.segmentIndex);
        dmkGPSPoint.setMapPoint(mapPoint);
        dmkGPSPoint.setHeading(gpsPoint.heading);
        dmkGPSPoint.setVelocity(gpsPoint.velocity);
        dmkGPSPoint.setLocationAccuracy(gpsPoint.locationAccuracy);
        // The long timestamp is narrowed to int, which keeps only the low 32 bits, so values above
        // Integer.MAX_VALUE change.
        dmkGPSPoint.setTimestamp((int) gpsPoint.timestamp);
        dmkGPSPoint.setSource(gpsPoint.source);
        dmkGPSPoint.setSegmentOffset(gpsPoint.segmentOffset);
        return dmkGPSPoint;
    }

    public static DMKGPSPoint toGpsPoint(RouteGuidanceGPSPoint point) {
        if (point == null) {
            return null;
        }
        DMKGPSPoint dmkGPSPoint = new DMKGPSPoint();
        dmkGPSPoint.setSegmentIndex(point.segmentIndex);
        // Unlike toDmkGpsPoint, the position here is a GeoPoint and has to be projected to map
        // coordinates.
        dmkGPSPoint.setMapPoint(toMapPoint(point.point));
        dmkGPSPoint.setHeading(point.heading);
        dmkGPSPoint.setVelocity(point.velocity);
        dmkGPSPoint.setLocationAccuracy(point.accuracy);
        dmkGPSPoint.setTimestamp((int) point.timestamp);
        dmkGPSPoint.setSource(point.source);
        dmkGPSPoint.setSegmentOffset(point.shapeOffSet);
        return dmkGPSPoint;
    }

    public static RouteGuidanceGPSPoint toRouteGuidanceGpsPoint(DMKGPSPoint point) {
        if (point == null) {
            return null;
        }
        RouteGuidanceGPSPoint guidanceGPSPoint = new RouteGuidanceGPSPoint();

        com.map.sdk.nav.libc.common.DMKMapPoint mapPoint = new com.map.sdk.nav.libc.common.DMKMapPoint();
        guidanceGPSPoint.segmentIndex = point.getSegmentIndex();
        mapPoint.x = point.getMapPoint().getX();
        mapPoint.y = point.getMapPoint().getY();
        guidanceGPSPoint.point = toGeoPoint(mapPoint);
        guidanceGPSPoint.heading = point.getHeading();
        guidanceGPSPoint.velocity = point.getVelocity();
        guidanceGPSPoint.accuracy = point.getLocationAccuracy();
        guidanceGPSPoint.timestamp = point.getTimestamp();
        guidanceGPSPoint.source = point.getSource();
        guidanceGPSPoint.shapeOffSet = point.getSegmentOffset();
        // phoneTimeSec takes the same value as timestamp.
        guidanceGPSPoint.phoneTimeSec = point.getTimestamp();
        return guidanceGPSPoint;
    }


    public static DMKMapPoint toMapPoint(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return null;
        }

        // E6 integers become degrees, so 116397000 becomes 116.397; longitude is passed first.
        return mercatorPoint(geoPoint.getLongitudeE6() / 1E6, geoPoint.getLatitudeE6() / 1E6);
    }

    public static GeoPoint toGeoPoint(com.map.sdk.nav.libc.common.DMKMapPoint mapPoint) {
        if (mapPoint == null) {
            return null;
        }
        LatLng gcj02 = MercatorUtil.mercator2LatLng(mapPoint);
        GeoPoint geoPoint = new GeoPoint();
        // Scaling by 1e6 and casting truncates toward zero, so 39.9123456 becomes 39912345.
        geoPoint.setLatitudeE6((int) (gcj02.latitude * 1e6));
        geoPoint.setLongitudeE6((int) (gcj02.longitude * 1E6));
        return geoPoint;

    }


    /**
     * This is spherical Mercator: y is ln(tan(45° + lat/2)) expressed in degrees, and both axes
     * get the same scale, so x is linear in longitude. For example, lng 0 and lat 0 map to (0, 0),
     * and lng 1 maps to x 111319.49.
     */
    public static DMKMapPoint mercatorPoint(double lng, double lat) {
        double y = Math.log(Math.tan((90 + lat) * 0.008726646259971648)) / (0.017453292519943295);
        y *= (111319.49077777778);
        double x = (111319.49077777778) * lng;
        DMKMapPoint mapPoint = new DMKMapPoint();
        mapPoint.setX(x);
        mapPoint.setY(y);
        return mapPoint;
    }

}
