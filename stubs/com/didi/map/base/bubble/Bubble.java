/*
 * Stand-in for Bubble of the maker's map SDK bubble layer (com.didi.map.base.bubble, not
 * available): a bubble shown on the map, made of overlay rects (one per placement it may take).
 * Each rect carries the resource paths its bitmap loader reads. Nothing is drawn.
 */
package com.didi.map.base.bubble;

import java.util.ArrayList;
import java.util.List;

public class Bubble {
    private final List<OverlayRect> overlayRects = new ArrayList<>();

    public void addOverlayRect(OverlayRect rect) {
        if (rect != null) {
            overlayRects.add(rect);
        }
    }

    /** The rect at the index, or null when there is none. */
    public OverlayRect getOverlayRect(int index) {
        if (index < 0 || index >= overlayRects.size()) {
            return null;
        }
        return overlayRects.get(index);
    }

    public static class OverlayRect {
        /** What the bitmap loader needs to draw this rect. */
        public BaseBubbleBitmapOpt resourcePaths;
    }
}
