/*
 * An engine list of points of interest made from the app's route points, in their order (none for
 * a null list).
 */
package com.fenrano.navigation.jni.sub;

import com.fenrano.navigation.base.location.INaviLatLng;
import com.fenrano.navigation.jni.swig.NaviPoiList;

import java.util.List;

public class NaviPoiListNative extends NaviPoiList {

    public NaviPoiListNative(List<INaviLatLng> points) {
        super();
        if (points != null) {
            for (INaviLatLng point : points) {
                add(new NaviPoiNative(point));
            }
        }
    }
}
