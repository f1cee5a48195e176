// Stand-in for com.didi.map.outer.model.a_2, the bitmap descriptor of the maker's map SDK
// (obfuscated name; not available): the bitmap a marker or compass icon is drawn with.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public class a_2 {
    private final Bitmap bitmap;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
