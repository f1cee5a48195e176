/*
 * Stand-in for LableMarkerManager of the maker's map SDK (com.didi.map.alpha.maps.internal, not
 * available): the map's label layer and its bubble switches (which kinds of bubble may show).
 * Nothing is drawn.
 */
package com.didi.map.alpha.maps.internal;

public class LableMarkerManager {
    /** Which kinds of bubble the label layer may show. */
    public static class BubblesSwitch {
        public boolean trafficLightVisible = true;
        public boolean muitlRouteBubbleVisible = true;
    }

    private final BubblesSwitch bubbleSwitch = new BubblesSwitch();

    public BubblesSwitch getBubbleSwitch() {
        return bubbleSwitch;
    }
}
