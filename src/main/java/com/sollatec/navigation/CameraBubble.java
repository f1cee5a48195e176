/*
 * Tracks one camera marker drawn on the map: it holds the options used to build it, the marker
 * once it has been added, and an id that the manager uses as its lookup key.
 */
package com.sollatec.navigation;

import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.NaviMapView;

import java.util.concurrent.atomic.AtomicLong;

public class CameraBubble {
    /**
     * The counter is shared by every instance and starts at 1, and incrementAndGet runs before the
     * first read, so the first bubble gets id 2. Ids stay unique for the life of the process.
     */
    private static AtomicLong idCounter = new AtomicLong(1);
    private int index;
    private MarkerOptions options;
    private NaviMapView marker;
    private Long id;

    public CameraBubble(MarkerOptions options) {
        this.options = options;
        id = idCounter.incrementAndGet();
    }

    public Long getId() {
        return id;
    }

    public NaviMapView getMarker() {
        return marker;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMarker(NaviMapView marker) {
        this.marker = marker;
    }

    /**
     * This does nothing until setMarker has supplied a non-null marker.
     */
    public void setMarkerVisible(boolean visible){
        if (marker != null){
            marker.setVisible(visible);
        }
    }
}
