/*
 * Stand-in for BitmapDescriptor of the maker's map SDK common layer (com.didi.common.map, not
 * available): the bitmap of a marker icon.
 */
package com.didi.common.map.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
