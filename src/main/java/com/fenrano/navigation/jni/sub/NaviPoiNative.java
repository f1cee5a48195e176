/*
 * An engine point of interest made from a point of interest of the app (its latitude and
 * longitude), as route requests send start, end and pass points.
 */
package com.fenrano.navigation.jni.sub;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.jni.swig.NaviBusinessJNI;
import com.fenrano.navigation.jni.swig.NaviPoi;

public class NaviPoiNative extends NaviPoi {

    public NaviPoiNative(INaviPoi poi) {
        super(NaviBusinessJNI.new_NaviPoi(), true);
        LatLng latLng = poi == null ? null : poi.getLatLng();
        if (latLng != null) {
            NaviBusinessJNI.NaviPoi_lat_set(getCPtr(this), this, latLng.latitude);
            NaviBusinessJNI.NaviPoi_lng_set(getCPtr(this), this, latLng.longitude);
        }
    }
}
