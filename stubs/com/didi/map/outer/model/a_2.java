// Stand-in for com.didi.map.outer.model.a_2, the bitmap descriptor of the maker's map SDK
// (obfuscated name; not available): the bitmap a marker or compass icon is drawn with, or the
// drawable resource it is read from.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class a_2 {
    private final Bitmap bitmap;
    private final int resourceId;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resourceId = 0;
    }

    public a_2(int resourceId) {
        this.bitmap = null;
        this.resourceId = resourceId;
    }

    /** The drawable resource the icon comes from (0 for a bitmap icon). */
    public int getResourceId() {
        return resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
