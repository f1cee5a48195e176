// Stand-in for WebpDrawableTransformation of Glide's WebP integration (not served here): applies
// a bitmap transformation to the frame of a WebpDrawable.
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

public class WebpDrawableTransformation implements Transformation<WebpDrawable> {
    private final Transformation<Bitmap> wrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public WebpDrawable transform(Context context, WebpDrawable resource, int outWidth,
            int outHeight) {
        Bitmap frame = wrapped.transform(context, resource.getFirstFrame(), outWidth, outHeight);
        // Only the single frame is transformed; the library's drawable also keeps the
        // transformation and applies it to each later frame.
        return frame == resource.getFirstFrame() ? resource : new WebpDrawable(frame);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WebpDrawableTransformation
                && wrapped.equals(((WebpDrawableTransformation) o).wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }
}
