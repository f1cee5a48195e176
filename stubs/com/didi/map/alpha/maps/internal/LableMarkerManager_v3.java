/*
 * Stand-in for LableMarkerManager_v3 of the maker's map SDK (com.didi.map.alpha.maps.internal, not
 * available): the label layer's traffic-light bubbles. It keeps the expanded countdown bubble (one
 * at a time) and the shrunken bubbles (one per junction link pair), and whether traffic-light
 * labels show. getRouteLabels gives the bubbles the layer would draw. It also keeps the
 * alternative-route bubbles (one per route id, with the stretch of route each may sit on; refresh
 * only replaces a route's label) and whether they show; getMultiBubbles gives those shown.
 * Nothing is drawn.
 */
package com.didi.map.alpha.maps.internal;

import com.didi.map.base.TextLableOnRoute;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LableMarkerManager_v3 extends LableMarkerManager {
    private TextLableOnRoute trafficLightBubble;
    private final Map<String, TextLableOnRoute> shrinkBubbles = new LinkedHashMap<>();
    private boolean trafficLightVisible = true;
    private final Map<Long, TextLableOnRoute> multiBubbles = new LinkedHashMap<>();
    private final Map<Long, com.didi.map.base.bubble.Bubble.PointArea> multiBubbleAreas = new LinkedHashMap<>();
    private boolean multiBubbleVisible = true;

    public synchronized void addMultiBubble(TextLableOnRoute label, com.didi.map.base.bubble.Bubble.PointArea area,
                                            boolean visible) {
        if (label != null) {
            multiBubbles.put(label.routeID, label);
            multiBubbleAreas.put(label.routeID, area);
        }
    }

    /** Replaces the label of the route's bubble, if it has one. */
    public synchronized void refeshMultiBubbleEta(long routeId, TextLableOnRoute label) {
        if (label != null && multiBubbles.containsKey(routeId)) {
            multiBubbles.put(routeId, label);
        }
    }

    public synchronized void removeAllMultiBubble() {
        multiBubbles.clear();
        multiBubbleAreas.clear();
    }

    public synchronized void setMulitBubbleVisible(boolean visible) {
        multiBubbleVisible = visible;
    }

    /** The alternative-route bubbles on the map: none while they are hidden. */
    public synchronized List<TextLableOnRoute> getMultiBubbles() {
        if (!multiBubbleVisible || !getBubbleSwitch().muitlRouteBubbleVisible) {
            return new ArrayList<>();
        }
        return new ArrayList<>(multiBubbles.values());
    }

    public synchronized void addTrafficLightBubble(TextLableOnRoute label) {
        trafficLightBubble = label;
    }

    public synchronized void refreshTrafficLightBubble(TextLableOnRoute label) {
        if (trafficLightBubble != null) {
            trafficLightBubble = label;
        }
    }

    public synchronized void removeTrafficLightBubble() {
        trafficLightBubble = null;
    }

    public synchronized void addShrinkLightBubble(TextLableOnRoute label) {
        if (label != null) {
            shrinkBubbles.put(label.linkPair, label);
        }
    }

    public synchronized void refreshShrinkLightBubble(TextLableOnRoute label) {
        if (label != null && shrinkBubbles.containsKey(label.linkPair)) {
            shrinkBubbles.put(label.linkPair, label);
        }
    }

    /** Removes the shrunken bubble of the label's link pair; a null label removes them all. */
    public synchronized void removeShrinkLightBubble(TextLableOnRoute label) {
        if (label == null) {
            shrinkBubbles.clear();
        } else {
            shrinkBubbles.keySet().removeIf(k -> Objects.equals(k, label.linkPair));
        }
    }

    public synchronized void destroyTrafficLightBubble() {
        trafficLightBubble = null;
        shrinkBubbles.clear();
    }

    public synchronized void setTrafficLightVisible(boolean visible) {
        trafficLightVisible = visible;
    }

    /** The traffic-light bubbles on the map: none while traffic-light labels or bubbles are hidden. */
    public synchronized List<TextLableOnRoute> getRouteLabels() {
        List<TextLableOnRoute> labels = new ArrayList<>();
        if (!trafficLightVisible || !getBubbleSwitch().trafficLightVisible) {
            return labels;
        }
        if (trafficLightBubble != null) {
            labels.add(trafficLightBubble);
        }
        labels.addAll(shrinkBubbles.values());
        return labels;
    }
}
