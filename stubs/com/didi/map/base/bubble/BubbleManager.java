/*
 * Stand-in for BubbleManager of the maker's map SDK bubble layer (com.didi.map.base.bubble, not
 * available): keeps the bubbles shown on a map by id and the bitmap loaders by name, as the
 * engine would before drawing them. getCollisionType gives the collision group of a bubble type
 * (each type collides within its own group). Business markers (markers the app puts in the
 * bubble layer's collision handling) are kept by marker id. Nothing is drawn.
 */
package com.didi.map.base.bubble;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BubbleManager {
    private final Map<Long, Bubble> bubbles = new LinkedHashMap<>();
    private final Map<String, BaseBubbleBitmapLoader> loaders = new LinkedHashMap<>();
    private final Map<String, com.didi.map.outer.model.o_2> businessMarkers = new LinkedHashMap<>();

    public synchronized void addBusinessMarker(com.didi.map.outer.model.o_2 marker) {
        if (marker != null) {
            businessMarkers.put(marker.getId(), marker);
        }
    }

    public synchronized void removeBusinessMarker(String markerId) {
        businessMarkers.remove(markerId);
    }

    public synchronized List<com.didi.map.outer.model.o_2> getBusinessMarkers() {
        return new ArrayList<>(businessMarkers.values());
    }

    public static int getCollisionType(int bubbleType) {
        return bubbleType;
    }

    public synchronized void addBubble(Bubble bubble) {
        if (bubble != null) {
            bubbles.put(bubble.getId(), bubble);
        }
    }

    /** Replaces the kept bubble of the same id; a bubble not shown is not added. */
    public synchronized void updateBubble(Bubble bubble) {
        if (bubble != null && bubbles.containsKey(bubble.getId())) {
            bubbles.put(bubble.getId(), bubble);
        }
    }

    public synchronized void removeBubble(long id) {
        bubbles.remove(id);
    }

    public synchronized Bubble getBubble(long id) {
        return bubbles.get(id);
    }

    public synchronized List<Bubble> getBubbles() {
        return new ArrayList<>(bubbles.values());
    }

    /**
     * Asks the engine to re-run collision among the shown bubbles; the engine does it while drawing,
     * and nothing is drawn here.
     */
    public void handleBubbleCollision() {
    }

    /** The same request, to run at once rather than with the next frame. */
    public void handlerBubbleCollisionImmediately() {
        handleBubbleCollision();
    }

    public synchronized void registerBitmapLoader(String name, BaseBubbleBitmapLoader loader) {
        if (name != null && loader != null) {
            loaders.put(name, loader);
        }
    }

    public synchronized void unregisterBitmapLoader(String name) {
        loaders.remove(name);
    }

    public synchronized BaseBubbleBitmapLoader getBitmapLoader(String name) {
        return loaders.get(name);
    }
}
