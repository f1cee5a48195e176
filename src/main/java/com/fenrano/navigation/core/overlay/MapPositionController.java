/*
 * Keeps the last DidiMapExt it was given. On each location update it hands the position, converted
 * to the outer map LatLng type, to mapExt.B().r, and calls v(true) again while traffic is on. The
 * traffic flag is remembered even before any map is known and is applied on later moves.
 */
package com.fenrano.navigation.core.overlay;

import androidx.annotation.Nullable;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;

/**
 * 车标位置控制
 *
 *
 */
public final class MapPositionController {
    @Nullable
    private DidiMapExt mapExt;

    private boolean trafficEnabled = false;

    private void moveCenter(LatLng position) {
        if (mapExt != null) {
            mapExt.B().r(new com.didi.map.outer.model.LatLng(position.latitude, position.longitude));
            if (trafficEnabled) {
                mapExt.B().v(true);
            }
        }
    }

    public void updateLocation(LatLng position, DidiMap didiMap) {
        // A null or non-ext map leaves the previously stored map in use.
        if (didiMap instanceof DidiMapExt) {
            mapExt = (DidiMapExt) didiMap;
        }

        if (mapExt == null) {
            return;
        }

        moveCenter(position);
    }


    public void setTrafficEnabled(boolean enable) {
        if (trafficEnabled == enable) {
            return;
        }

        trafficEnabled = enable;
        if (mapExt != null) {
            mapExt.B().v(enable);
        }
    }
}
