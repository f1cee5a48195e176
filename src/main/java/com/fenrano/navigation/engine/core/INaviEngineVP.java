/*
 * The VP matching engine: init with the session's options, the route's points, and the position
 * on that route matched to a fix; destory releases it.
 */
package com.fenrano.navigation.engine.core;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.jni.swig.BindNaviLocation;

import java.util.List;

public interface INaviEngineVP {
    void init();

    void setRoutePoints(List<LatLng> latlngs);

    BindNaviLocation getMatchLocation(INaviLocation location);

    void destory();
}
