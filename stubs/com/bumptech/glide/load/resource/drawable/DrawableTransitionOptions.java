// Stand-in for Glide's com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions (Glide
// is not served here).
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;

public final class DrawableTransitionOptions
        extends TransitionOptions<DrawableTransitionOptions, Drawable> {
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }

    public static DrawableTransitionOptions withCrossFade(int duration) {
        // Ignores duration; Glide builds a cross-fade of that length.
        return new DrawableTransitionOptions();
    }
}
