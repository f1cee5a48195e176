/*
 * Stand-in for OnMapScaleChangedListener of the maker's map SDK (com.didi.map.core.base, not
 * available): told when the map's zoom level changes.
 */
package com.didi.map.core.base;

public interface OnMapScaleChangedListener {
    enum ScaleChangedType {
        SCALE_CHANGED
    }

    void onScaleChanged(ScaleChangedType scaleChangedType);
}
