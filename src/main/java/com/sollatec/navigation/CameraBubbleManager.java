/*
 * Adds camera markers to a map layer and removes them again. Each successfully added bubble is
 * stored by its id, so it can later be removed with only that id.
 */
package com.sollatec.navigation;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.NaviMapView;

import java.util.HashMap;
import java.util.Map;

public class CameraBubbleManager {
    private final Map<Long, CameraBubble> bubbles = new HashMap<>();
    private final MapLayerOptions map;

    public CameraBubbleManager(MapLayerOptions map) {
        this.map = map;
    }

    /**
     * Returns null, and stores nothing, when there is no map or when addMarker gives back no
     * marker. Only bubbles with a real marker are kept and returned.
     */
    public CameraBubble addBubble(int index, MarkerOptions options) {
        if (map == null) {
            return null;
        }
        CameraBubble bubble = new CameraBubble(options);
        NaviMapView marker = map.addMarker(options);
        bubble.setMarker(marker);
        bubble.setIndex(index);
        if(marker!=null) {
            bubbles.put(bubble.getId(), bubble);
            return bubble;
        }
        return null;
    }

    /**
     * 根据 bubble id 删除已添加的marker
     */
    public void removeBubble(long id) {
        // Removing from the map and the table in one step means an unknown id, or a second removal
        // of the same id, does nothing.
        CameraBubble bubble = bubbles.remove(id);
        if (bubble != null) {
            NaviMapView marker = bubble.getMarker();
            map.removeMarker(marker);
        }
    }
}
