// Stand-in for Glide 3's com.bumptech.glide.DrawableRequestBuilder (Glide is not served here), the
// builder type that code written against Glide 3 holds. In this stand-in every RequestBuilder is
// one, so such code chains the same options and starts the same loads as the Glide 4 calls.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;

public interface DrawableRequestBuilder<ModelType> {
    DrawableRequestBuilder<ModelType> diskCacheStrategy(DiskCacheStrategy strategy);

    DrawableRequestBuilder<ModelType> placeholder(int resourceId);

    DrawableRequestBuilder<ModelType> placeholder(Drawable drawable);

    DrawableRequestBuilder<ModelType> error(int resourceId);

    DrawableRequestBuilder<ModelType> error(Drawable drawable);

    Target<?> into(ImageView view);
}
