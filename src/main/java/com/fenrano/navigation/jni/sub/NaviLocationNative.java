/*
 * An engine fix made from a fix of the app (its latitude and longitude); a fix without a position
 * gives an engine fix with none set.
 */
package com.fenrano.navigation.jni.sub;

import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.jni.swig.NaviBusinessJNI;
import com.fenrano.navigation.jni.swig.NaviLocation;

public class NaviLocationNative extends NaviLocation {

    public NaviLocationNative(INaviLocation location) {
        super(NaviBusinessJNI.new_NaviLocation(), true);
        INaviLatLng latLng = location == null ? null : location.getLatLng();
        if (latLng != null) {
            NaviBusinessJNI.NaviLocation_lat_set(getCPtr(this), this, latLng.getLat());
            NaviBusinessJNI.NaviLocation_lng_set(getCPtr(this), this, latLng.getLng());
        }
    }
}
