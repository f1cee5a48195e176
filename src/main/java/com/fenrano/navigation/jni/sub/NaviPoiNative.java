/*
 * An engine point of interest made from a route point of the app (its latitude and longitude), as
 * the reroute requests send start, end and pass points.
 */
package com.fenrano.navigation.jni.sub;

import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.jni.swig.NaviBusinessJNI;
import com.fenrano.navigation.jni.swig.NaviPoi;

public class NaviPoiNative extends NaviPoi {

    public NaviPoiNative(INaviLatLng point) {
        super(NaviBusinessJNI.new_NaviPoi(), true);
        if (point != null) {
            NaviBusinessJNI.NaviPoi_lat_set(getCPtr(this), this, point.getLat());
            NaviBusinessJNI.NaviPoi_lng_set(getCPtr(this), this, point.getLng());
        }
    }
}
