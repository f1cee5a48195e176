/*
 * Stand-in for the map object of the maker's map SDK common layer (com.didi.common.map, not
 * available; its obfuscated name here is MapLayerOptions). Nothing is rendered: it keeps the
 * Context and the view the map lives in, and the markers added to it, in the order they were added.
 */
package com.didi.common.map;

import android.content.Context;
import android.view.View;

import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.NaviMapView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapLayerOptions {
    private final Context context;
    private final View view;
    private final List<NaviMapView> markers = new ArrayList<>();

    public MapLayerOptions(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    /** Adds a marker for the options (or null when there are none) and returns it. */
    public NaviMapView addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        NaviMapView marker = new NaviMapView(this, options);
        markers.add(marker);
        return marker;
    }

    public void removeMarker(NaviMapView marker) {
        if (marker != null) {
            markers.remove(marker);
        }
    }

    public List<NaviMapView> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
