/*
 * Adapts the VP engine interface to a native NaviEngineVP by turning Java locations and
 * coordinates into native wrapper objects before each call. The native engine is built in the
 * constructor, but init must run before use so that it gets the context's options. Route points
 * are then set and matched locations are queried, and destory hands the release to the native
 * side.
 */
package com.fenrano.navigation.engine.core.impl;

import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.base.location.INaviLocation;
import com.fenrano.navigation.engine.core.INaviEngineVP;
import com.fenrano.navigation.jni.sub.NaviLatLngNative;
import com.fenrano.navigation.jni.sub.NaviLocationNative;
import com.fenrano.navigation.jni.swig.BindNaviLocation;
import com.fenrano.navigation.jni.swig.NaviEngineVP;
import com.fenrano.navigation.jni.swig.NaviLatLngList;
import com.fenrano.navigation.jni.swig.NaviOption;

import java.util.List;

public class NaviEngineVPImpl implements INaviEngineVP {

    /**
     * Created once per adapter, and every interface method calls through to it.
     */
    private final NaviEngineVP engine;
    private INaviContext context;

    public NaviEngineVPImpl(INaviContext context) {
        this.context = context;
        this.engine = new NaviEngineVP();
    }

    @Override
    public void destory() {
        engine.destory();
    }

    @Override
    public BindNaviLocation getMatchLocation(INaviLocation location) {
        return engine.getMatchLocation(new NaviLocationNative(location));
    }

    @Override
    public void init() {
        // The context must return a NaviOption here, or the cast throws ClassCastException.
        engine.init((NaviOption) context.getNaviOption());
    }

    @Override
    public void setRoutePoints(List<LatLng> latlngs) {
        // A null list is not skipped: the engine still gets an empty native list, which replaces
        // the route with no points.
        NaviLatLngList coordiantes = new NaviLatLngList();
        if (latlngs != null) {
            for (LatLng pt : latlngs) {
                // Copies each point's latitude and longitude into a native point and keeps the
                // input order.
                coordiantes.add(new NaviLatLngNative(pt.latitude, pt.longitude));
            }
        }
        engine.setRoutePoints(coordiantes);
    }
}
