/*
 * Stand-in for ImageLoader, the image-loading facade of the maker's IM library (absent). One
 * shared instance; load puts the image a model names (a drawable resource id, a URL, a Uri or a
 * file) into an ImageView through Glide. A null model or view loads nothing.
 */
package com.didi.beatles.im.utils.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(Object model, ImageView imageView) {
        if (model == null || imageView == null) {
            return;
        }
        Glide.with(imageView).load(model).into(imageView);
    }
}
