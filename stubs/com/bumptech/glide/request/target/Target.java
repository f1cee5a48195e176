// Stand-in for Glide's com.bumptech.glide.request.target.Target (Glide is not served here): what
// receives the placeholder, the loaded resource or the error drawable.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);

    /** Width of the resource this target wants, or SIZE_ORIGINAL. */
    int getTargetWidth();

    /** Height of the resource this target wants, or SIZE_ORIGINAL. */
    int getTargetHeight();
}
