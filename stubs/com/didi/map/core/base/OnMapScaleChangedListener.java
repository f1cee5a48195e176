/*
 * Stand-in for OnMapScaleChangedListener of the maker's map SDK (com.didi.map.core.base, not
 * available): told when the map's zoom changes (SCALE_CHANGED), and also when it crosses a
 * whole zoom level (SCALE_LEVEL_CHANGED).
 */
package com.didi.map.core.base;

public interface OnMapScaleChangedListener {
    enum ScaleChangedType {
        SCALE_CHANGED,
        SCALE_LEVEL_CHANGED
    }

    void onScaleChanged(ScaleChangedType scaleChangedType);
}
