// Stand-in for Glide's com.bumptech.glide.request.target.ViewTarget (Glide is not served here): a
// target that wants the size its view has.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    /**
     * Gives SIZE_ORIGINAL for a view not yet laid out, where Glide waits for layout to learn its
     * size.
     */
    @Override
    public int getTargetWidth() {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        return width > 0 ? width : SIZE_ORIGINAL;
    }

    @Override
    public int getTargetHeight() {
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        return height > 0 ? height : SIZE_ORIGINAL;
    }
}
