/*
 * Stand-in for DMarker of the maker's map SDK (com.didi.map.outer.map, not available): the
 * engine-side marker handed to marker-click listeners; it carries the marker's id.
 */
package com.didi.map.outer.map;

public class DMarker {
    private final String id;

    public DMarker(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
