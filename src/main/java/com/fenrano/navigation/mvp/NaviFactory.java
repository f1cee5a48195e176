/*
 * Builds the presenter, model and view for a navigation session. The model and view
 * implementations are chosen from the map vendor in MapLayerOptions. Only the presenter factory is
 * public; the model and view factories are package-private.
 */
package com.fenrano.navigation.mvp;

import androidx.annotation.Keep;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.didi.map.outer.map.DidiMap;
import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.sollatec.navigation.NaviOverlay;

import nav.route.RouteProgressState;

@Keep
public final class NaviFactory
{
    public static INaviContract.IPresenter createNaviPresenter(INaviContext naviContext, MapLayerOptions mapLayerOptions) {
        return new NaviPresenter(naviContext, mapLayerOptions);
    }

    /**
     * Null options or any vendor other than GOOGLE give DefaultNaviModel, the only variant that
     * receives the engine. GOOGLE gets NaviModelImpl.
     */
    static INaviContract.IModel createNaviModel(INaviContext naviContext, RouteProgressState routeProgressState, MapLayerOptions mapLayerOptions, INaviEngine iNaviEngine) {
        if (mapLayerOptions == null) {
            return new DefaultNaviModel(naviContext, routeProgressState, iNaviEngine);
        }
        if (mapLayerOptions.getMapVendor() == MapVendor.GOOGLE) {
            return new NaviModelImpl(naviContext, routeProgressState);
        }
        return new DefaultNaviModel(naviContext, routeProgressState, iNaviEngine);
    }

    /**
     * Returns null when the options are null or the vendor is neither DIDI nor GOOGLE, so callers
     * must handle a missing view. The DIDI branch casts getMap() to DidiMap.
     */
    static INaviContract.IView createNaviView(INaviContext naviContext, MapLayerOptions mapLayerOptions) {
        if (mapLayerOptions == null) {
            return null;
        }
        if (mapLayerOptions.getMapVendor() == MapVendor.DIDI) {
            return new NaviView(naviContext, (DidiMap) mapLayerOptions.getMap());
        }
        if (mapLayerOptions.getMapVendor() == MapVendor.GOOGLE) {
            return new NaviOverlay(naviContext, mapLayerOptions);
        }
        return null;
    }
}
