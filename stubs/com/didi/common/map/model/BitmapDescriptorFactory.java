/*
 * Stand-in for BitmapDescriptorFactory of the maker's map SDK common layer (com.didi.common.map,
 * not available): makes icon descriptors from a bitmap, a drawable resource or an image asset (a
 * missing asset gives a descriptor without a bitmap).
 */
package com.didi.common.map.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromAsset(Context context, String assetPath) {
        Bitmap bitmap = null;
        try (java.io.InputStream in = context.getAssets().open(assetPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (java.io.IOException e) {
            // no such asset: no bitmap
        }
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(Context context, int resId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
