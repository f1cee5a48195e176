/*
 * Does the same job as LegacyGlideRequest but through the newer RequestBuilder API. Every source
 * type, Drawable and Bitmap included, goes through Glide's own load overloads, so placeholder,
 * error and caching always apply. The disk strategy is DATA rather than SOURCE.
 */
package com.didichuxing.saimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.net.URL;

class GlideRequest {
    private Context context;
    private ImageView target = null;
    private Object source = null, placeholder = null, error = null;

    private GlideRequest(Context ctx) {
        context = ctx;
    }

    private void buildRequest() {
        RequestBuilder<?> rb = null;
        if (source instanceof String) {
            rb = Glide.with(context).load((String) source);
        } else if (source instanceof Integer) {
            rb = Glide.with(context).load((Integer) source);
        } else if (source instanceof Drawable) {
            // Unlike the legacy class, a Drawable is loaded through Glide instead of being set on
            // the view directly.
            rb = Glide.with(context).load((Drawable) source);
        } else if (source instanceof Bitmap) {
            // The Bitmap is passed as it is, with no PNG compression step.
            rb = Glide.with(context).load((Bitmap) source);
        } else if (source instanceof Uri) {
            rb = Glide.with(context).load((Uri) source);
        } else if (source instanceof URL) {
            rb = Glide.with(context).load((URL) source);
        } else if (source instanceof File) {
            rb = Glide.with(context).load((File) source);
        } else if (source instanceof byte[]) {
            rb = Glide.with(context).load((byte[]) source);
        } else {
            // A null source or any unlisted type falls through to the generic load(Object).
            rb = Glide.with(context).load(source);
        }
        // DATA keeps the retrieved data on disk before it is decoded.
        if (rb != null) rb = rb.diskCacheStrategy(DiskCacheStrategy.DATA);
        if (rb != null) {
            if (placeholder instanceof Integer) {
                rb = rb.placeholder((int) placeholder);
            } else if (placeholder instanceof Drawable) {
                rb = rb.placeholder((Drawable) placeholder);
            }
        }
        if (rb != null) {
            // When called from ImageLoaderBuilder, error is always an Integer or null, so only
            // other callers reach the Drawable branch.
            if (error instanceof Integer) {
                rb = rb.error((int) error);
            } else if (error instanceof Drawable) {
                rb = rb.error((Drawable) error);
            }
        }
        if (rb != null) rb.into(target);
    }

    static GlideRequest of(Context context) {
        return new GlideRequest(context);
    }

    GlideRequest setError(Object errorRes) {
        error = errorRes;
        return this;
    }

    void into(ImageView imageView) {
        target = imageView;
        buildRequest();
    }

    GlideRequest setSource(Object sub) {
        source = sub;
        return this;
    }

    GlideRequest setPlaceholder(Object placeholderSub) {
        placeholder = placeholderSub;
        return this;
    }
}
