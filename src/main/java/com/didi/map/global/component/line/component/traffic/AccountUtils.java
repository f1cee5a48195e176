/*
 * The traffic line renderer for DiDi's own map when the line carries traffic segments: drawn like
 * the default renderer, but added as DiDi's styled polyline, which the map can restyle and reset.
 */
package com.didi.map.global.component.line.component.traffic;

import com.didi.common.map.model.Line;
import com.didi.common.map.model.MapOverlay;

public class AccountUtils extends AuthRequest {
    @Override
    protected Line addLine(MapOverlay overlay) {
        return map.addPolyline(overlay);
    }
}
