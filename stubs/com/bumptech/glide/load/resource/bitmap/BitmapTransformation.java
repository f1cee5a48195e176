// Stand-in for Glide's com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide is not
// served here): a transformation written as transform(pool, bitmap, width, height).
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.target.Target;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    @Override
    public final Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        // Sizes that are neither positive nor SIZE_ORIGINAL pass through unchecked; Glide throws
        // IllegalArgumentException for them.
        int width = outWidth == Target.SIZE_ORIGINAL ? resource.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? resource.getHeight() : outHeight;
        Bitmap transformed = transform(Glide.get(context).getBitmapPool(), resource, width, height);
        return transformed == null ? resource : transformed;
    }

    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
            int outHeight);
}
