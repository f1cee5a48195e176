/*
 * Makes the car navigation map over a map. With externalLocator the caller draws the locator
 * itself (through addMarker) and the view draws no car; otherwise the view puts its own car marker
 * at each position it is given.
 */
package com.didi.map.sdk.nav.car;

import com.didi.common.map.MapLayerOptions;

public final class NaviViewFactory {
    private NaviViewFactory() {
    }

    public static LocationCallback2 create(MapLayerOptions map, boolean externalLocator) {
        return new CarNaviView(map, externalLocator);
    }
}
