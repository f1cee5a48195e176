/*
 * Stand-in for the bitmap helper of the maker's map SDK common layer (com.didi.common.map, not
 * available): fromResource makes a marker icon from a drawable resource, as
 * BitmapDescriptorFactory.fromResource does.
 */
package com.didi.common.map.model;

import android.content.Context;

public final class MapBitmapUtils {
    private MapBitmapUtils() {
    }

    public static BitmapDescriptor fromResource(Context context, int resId) {
        return BitmapDescriptorFactory.fromResource(context, resId);
    }
}
