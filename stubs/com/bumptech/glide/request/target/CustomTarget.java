// Stand-in for Glide's com.bumptech.glide.request.target.CustomTarget (Glide is not served here):
// a target not tied to a view; callers implement onResourceReady and onLoadCleared.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class CustomTarget<T> implements Target<T> {
    private final int width;
    private final int height;

    public CustomTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public CustomTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public int getTargetWidth() {
        return width;
    }

    @Override
    public int getTargetHeight() {
        return height;
    }
}
