/*
 * Wraps one native DidiNavi instance, which the constructor creates and destroy releases, and
 * passes route and position queries on to it. Route geometry goes in through setRoutePoints as
 * Mercator map points. GPS fixes are converted with RouteConverter before each native call, and
 * the closest-point result is converted back. Once destroy has run, didiNavi is null and every
 * method returns its fallback (-1, 0, null or nothing) without reaching native code.
 */
package com.didi.map.sdk.nav.driver;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.jni.swig.DMKEventPoint;
import com.fenrano.navigation.jni.swig.DMKEventPointList;
import com.fenrano.navigation.jni.swig.DMKGPSPoint;
import com.fenrano.navigation.jni.swig.DMKMapPoint;
import com.fenrano.navigation.jni.swig.DMKMapPointArray;
import com.fenrano.navigation.jni.swig.DidiNavi;
import com.map.sdk.nav.libc.common.RouteGuidanceGPSPoint;

import java.util.ArrayList;
import java.util.List;

import belnedor.RouteConverter;

/**
 * 封装 DidiNavi 对象
 */
@Keep
public class DidiNavWrapper {

    private static final String TAG = "DidiNavWrapper";

    private final int DiDiNavWrapperYawType = 10001021;
    private long mHandle = 0;
    private DidiNavi didiNavi;
    private List<DMKMapPoint> mRoutePoints;
    private DMKGPSPoint mCurGps;

    /**
     * 构造函数，会实例化DidiNavi对象
     */
    public DidiNavWrapper () {
       // The native object is built and then initialised with creat in the same step, so the other
       // methods can rely on it until destroy.
       didiNavi = new DidiNavi();
       didiNavi.creat();
    }

    public void clear() {
        if(null == didiNavi) {
            return;
        }
        // Only the native state is cleared here; the instance stays usable, unlike after destroy.
        didiNavi.clear();
    }

    public void destroy() {
        if(null == didiNavi) {
            return;
        }
        didiNavi.destroy();
        // Nulling the reference after the native destroy turns every later call into a no-op
        // through the null guards, so the native object is not used again.
        didiNavi = null;
        mRoutePoints = null;
        mCurGps = null;
    }

    /**
     * 计算点到终点的距离
     * @return distance
     */
    public int distanceLeft (RouteGuidanceGPSPoint curGPS) {
        if (null == didiNavi || curGPS == null) {
            // -1 is returned both after destroy and for a null fix.
            return -1;
        }
        DMKGPSPoint gpsPoint = RouteConverter.toGpsPoint(curGPS);
        int dis = didiNavi.distanceLeft(gpsPoint);
        return dis;
    }

    public int distanceLeft2 () {
        if (null == didiNavi) { return -1; }
        int dis = didiNavi.distanceAllLeft();
        return dis;
    }

    public int getEventPointSize() {
        if(null == didiNavi) {
            return 0;
        }
        int size = didiNavi.getEventPointSize();
        return size;
    }

    public DMKEventPointList getEventPointList() {
        if(null == didiNavi) {
            return null;
        }
        DMKEventPointList list = didiNavi.getEventPointList();
       return list;
    }

    public void getEventPointList(ArrayList<DMKEventPoint> curGPS) {
    }

    @Nullable
    public DMKGPSPoint getCurGPSPoint() {
        return mCurGps;
    }

    public void setRoutePoints(List<LatLng> routePoints) {
        if (null == didiNavi) { return; }

        // The native array is sized from the list, so routePoints must be non-null; an empty list
        // sends zero points.
        DMKMapPointArray mapPoints = new DMKMapPointArray(routePoints.size());
        DMKMapPoint pt;
        for (int i = 0; i < routePoints.size(); i++) {
            pt = new DMKMapPoint();
            LatLng latlng = routePoints.get(i);

            // 经纬度转为墨卡托坐标
            double lon_merc = latlng.longitude * 111319.49077777778;
            // Worked example: longitude 1 gives x = 111319.49077777778. Latitude 0 gives tan((0 +
            // 90) * PI/360) = tan(PI/4) = 1, and log 1 = 0, so y = 0. The latitude result is
            // divided by PI/180 and then scaled by the same factor as longitude.
            double lat_merc = Math.log(Math.tan((latlng.latitude + 90) * (Math.PI / 360))) / (Math.PI / 180);
            lat_merc = lat_merc * 111319.49077777778;

            pt.setX(lon_merc);
            pt.setY(lat_merc);
            mapPoints.setitem(i, pt);
        }

        // cast() hands the native array over together with the explicit point count.
        didiNavi.setRoutePoints(mapPoints.cast(), routePoints.size());
    }

    @Nullable
    public RouteGuidanceGPSPoint findClosetPointToRoute (com.map.sdk.nav.libc.common.DMKGPSPoint curGPS, boolean bExtendLine)
    {
        RouteGuidanceGPSPoint result = null;
        if(null == didiNavi || curGPS == null)
        {
            return result;
        }

        DMKGPSPoint dmkGPSPoint = RouteConverter.toDmkGpsPoint(curGPS);
        // bExtendLine is passed unchanged to the native lookup.
        DMKGPSPoint closetPoint = didiNavi.findClosetPointToRoute(dmkGPSPoint, bExtendLine);
        RouteGuidanceGPSPoint gpsPoint = RouteConverter.toRouteGuidanceGpsPoint(closetPoint);

        return gpsPoint;
    }

}
