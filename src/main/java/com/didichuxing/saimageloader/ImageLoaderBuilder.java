/*
 * Collects the source, placeholder and error image for one ImageView and hands them to one of two
 * Glide-backed request classes. The setters only store values, and nothing loads until into is
 * called. into picks a loader by a static flag shared by every builder in the process. If that
 * loader throws, it tries the other one and flips the flag, so later loads start with the loader
 * that last worked.
 */
package com.didichuxing.saimageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageLoaderBuilder {
    private Context context;
    private ImageView target = null;
    private Object source = null;
    private Object placeholder = null;
    private Object error = null;
    /**
     * Starts true, so the first load in the process tries GlideRequest before LegacyGlideRequest.
     */
    private static boolean useModernLoader = true;

    private ImageLoaderBuilder(Context ctx) {
        context = ctx;
    }

    private void loadLegacy() {
        LegacyGlideRequest.of(context).setSource(source).setPlaceholder(placeholder).setError(error).into(target);
    }

    private void loadModern() {
        GlideRequest.of(context).setSource(source).setPlaceholder(placeholder).setError(error).into(target);
    }

    public static ImageLoaderBuilder with(Context ctx) {
        return new ImageLoaderBuilder(ctx);
    }

    /**
     * There is no Drawable overload, so error always reaches the request classes as an Integer or
     * as null.
     */
    public ImageLoaderBuilder setError(int resourceId) {
        error = resourceId;
        return this;
    }

    /**
     * Loads with the loader that last worked; on failure falls back to the other one
     * and remembers it for later calls.
     */
    public void into(ImageView imageView) {
        // Must be set before either load, since both pass target on to their request.
        target = imageView;
        if (useModernLoader) {
            try {
                loadModern();
            } catch (Throwable e1) {
                try {
                    loadLegacy();
                    // Flips only after the legacy load returns without throwing; if both loaders
                    // throw, the errors are swallowed, nothing is shown and the flag keeps its old
                    // value.
                    useModernLoader = false;
                } catch (Throwable e2) {
                }
            }
        } else {
            try {
                loadLegacy();
            } catch (Throwable e3) {
                try {
                    loadModern();
                    useModernLoader = true;
                } catch (Throwable e4) {
                }
            }
        }
    }

    /**
     * LegacyGlideRequest loads a Uri with loadFromMediaStore, while GlideRequest uses its plain
     * load(Uri).
     */
    public ImageLoaderBuilder setSource(Uri uri) {
        source = uri;
        return this;
    }

    public ImageLoaderBuilder setSource(String url) {
        source = url;
        return this;
    }

    public ImageLoaderBuilder setPlaceholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    public ImageLoaderBuilder setPlaceholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }
}
