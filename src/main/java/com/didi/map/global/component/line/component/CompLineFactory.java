/*
 * Makes the line components by type: LINE_TRAFFIC is the traffic-coloured route line
 * (TrafficLineLayer); LINE_PULSE is drawn as a plain line in the pulse colour by the default line
 * renderer (the animated pulse component, AnimatedLineComponent, is not in the build). The
 * component is given the map first and then its options.
 */
package com.didi.map.global.component.line.component;

import android.content.Context;

import com.didi.common.map.MapLayerOptions;
import com.didi.map.global.component.line.component.traffic.AuthRequest;
import com.didi.map.global.component.line.component.traffic.TrafficLineLayer;

public final class CompLineFactory {
    public enum LineType {
        LINE_TRAFFIC,
        LINE_PULSE
    }

    private CompLineFactory() {
    }

    public static LineComponent create(LineType type, MapLayerOptions map, Context context, LineOptions options) {
        LineComponent line = type == LineType.LINE_TRAFFIC ? new TrafficLineLayer() : new AuthRequest();
        line.init(context, map);
        line.bind(options);
        return line;
    }
}
