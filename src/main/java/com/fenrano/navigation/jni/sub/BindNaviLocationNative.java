/*
 * An engine bound position: a fix of the app (its latitude and longitude) paired with the index of
 * the route segment it was matched to. A missing fix leaves only the index set.
 */
package com.fenrano.navigation.jni.sub;

import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.jni.swig.BindNaviLocation;
import com.fenrano.navigation.jni.swig.NaviBusinessJNI;

public class BindNaviLocationNative extends BindNaviLocation {

    public BindNaviLocationNative(INaviLocation location, int matchedSeg) {
        super();
        setIndex(matchedSeg);
        INaviLatLng latLng = location == null ? null : location.getLatLng();
        if (latLng != null) {
            NaviBusinessJNI.NaviLocation_lat_set(getCPtr(this), this, latLng.getLat());
            NaviBusinessJNI.NaviLocation_lng_set(getCPtr(this), this, latLng.getLng());
        }
    }
}
