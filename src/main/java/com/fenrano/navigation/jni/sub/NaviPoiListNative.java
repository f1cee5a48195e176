/*
 * An engine list of points of interest made from the app's points of interest, in their order (none for
 * a null list).
 */
package com.fenrano.navigation.jni.sub;

import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.jni.swig.NaviPoiList;

import java.util.List;

public class NaviPoiListNative extends NaviPoiList {

    public NaviPoiListNative(List<INaviPoi> points) {
        super();
        if (points != null) {
            for (INaviPoi point : points) {
                add(new NaviPoiNative(point));
            }
        }
    }
}
