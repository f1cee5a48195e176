/*
 * Builds and starts one Glide request through the older DrawableRequestBuilder API. Callers chain
 * the setters and then call into, which stores the view and runs buildRequest. buildRequest picks
 * a load overload by the runtime type of the source, adds disk caching and an optional placeholder
 * and error image, then starts the load into the view. A Drawable source never reaches Glide and
 * is set on the view directly.
 */
package com.didichuxing.saimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;

class LegacyGlideRequest {
    private Context context;
    private ImageView target = null;
    private Object source = null, placeholder = null, error = null;

    LegacyGlideRequest(Context ctx) {
        context = ctx;
    }

    private void buildRequest () {
        // This early return skips the placeholder, the error image and the caching, because no
        // request is built.
        if (source instanceof Drawable) {
            target.setImageDrawable((Drawable) source);
            return;
        }
        DrawableRequestBuilder<?> drb = null;
        if (source instanceof String) {
            drb = Glide.with(context).load((String) source);
        } else if (source instanceof Integer) {
            drb = Glide.with(context).load((Integer) source);
        } else if (source instanceof Uri) {
            // A Uri goes through loadFromMediaStore here rather than a plain load overload.
            drb = Glide.with(context).loadFromMediaStore((Uri) source);
        } else if (source instanceof URL) {
            drb = Glide.with(context).load((URL) source);
        } else if (source instanceof Bitmap) {
            // bitmaps are passed to Glide as PNG bytes
            Bitmap bitmap = (Bitmap) source;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Bitmap.compress writes PNG losslessly, so the quality of 100 has no effect on the
            // bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bArray = stream.toByteArray();
            drb = Glide.with(context).load(bArray);
        } else if (source instanceof File) {
            drb = Glide.with(context).load((File) source);
        } else if (source instanceof byte[]) {
            drb = Glide.with(context).load((byte[]) source);
        } else {
            // Any other type, including a null source, goes to the generic load(Object) overload.
            drb = Glide.with(context).load(source);
        }
        // SOURCE caches the originally fetched data rather than transformed results.
        if (drb != null) drb = drb.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        if (drb != null) {
            // A placeholder of any other type, or null, leaves Glide's default; the (int) cast
            // unboxes the Integer.
            if (placeholder instanceof Integer) {
                drb = drb.placeholder((int) placeholder);
            } else if (placeholder instanceof Drawable) {
                drb = drb.placeholder((Drawable) placeholder);
            }
        }
        if (drb != null) {
            if (error instanceof Integer) {
                drb = drb.error((int) error);
            } else if (error instanceof Drawable) {
                drb = drb.error((Drawable) error);
            }
        }
        if (drb != null) drb.into(target);
    }

    static LegacyGlideRequest of(Context context) {
        return new LegacyGlideRequest(context);
    }

    LegacyGlideRequest setError(Object errorRes) {
        error = errorRes;
        return this;
    }

    /**
     * Must be the last call; setters called after it do not affect the request already started.
     */
    void into(ImageView imageView) {
        target = imageView;
        buildRequest();
    }

    LegacyGlideRequest setSource(Object sub) {
        source = sub;
        return this;
    }

    LegacyGlideRequest setPlaceholder(Object placeholderSub) {
        placeholder = placeholderSub;
        return this;
    }
}
