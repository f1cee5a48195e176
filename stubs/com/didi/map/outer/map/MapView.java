/*
 * Stand-in for MapView of the maker's map SDK (com.didi.map.outer.map, not available): the view
 * the map is shown in. Nothing is drawn.
 */
package com.didi.map.outer.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    public MapView(Context context) {
        super(context);
    }
}
