// Stand-in for com.didi.map.outer.model.b_2, the bitmap descriptor factory of the maker's map SDK
// (obfuscated name; not available): a(bitmap) and b(bitmap, flag) wrap a bitmap as a descriptor.
// c(resId) names a drawable resource. Nothing is uploaded to a renderer here, so the flag b takes
// changes nothing.
package com.didi.map.outer.model;

import android.graphics.Bitmap;

public final class b_2 {
    private b_2() {
    }

    public static a_2 a(Bitmap bitmap) {
        return new a_2(bitmap);
    }

    public static a_2 b(Bitmap bitmap, boolean flag) {
        return new a_2(bitmap);
    }

    public static a_2 c(int resourceId) {
        return new a_2(resourceId);
    }
}
