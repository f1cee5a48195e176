// Stand-in for Glide's com.bumptech.glide.request.BaseRequestOptions (Glide is not served here):
// the options a request carries (placeholders, size, transformations, decode format, caching).
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    /** One transformation and the resource class it applies to. */
    public static final class TransformationEntry {
        public final Class<?> resourceClass;
        public final Transformation<?> transformation;

        TransformationEntry(Class<?> resourceClass, Transformation<?> transformation) {
            this.resourceClass = resourceClass;
            this.transformation = transformation;
        }
    }

    int placeholderId;
    Drawable placeholderDrawable;
    int errorId;
    Drawable errorDrawable;
    int fallbackId;
    Drawable fallbackDrawable;
    int overrideWidth = -1;
    int overrideHeight = -1;
    boolean skipMemoryCache;
    DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    DecodeFormat decodeFormat = DecodeFormat.DEFAULT;
    final List<TransformationEntry> transformations = new ArrayList<>();

    public final int getPlaceholderId() {
        return placeholderId;
    }

    public final Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public final int getErrorId() {
        return errorId;
    }

    public final Drawable getErrorPlaceholder() {
        return errorDrawable;
    }

    public final int getFallbackId() {
        return fallbackId;
    }

    public final Drawable getFallbackDrawable() {
        return fallbackDrawable;
    }

    public final int getOverrideWidth() {
        return overrideWidth;
    }

    public final int getOverrideHeight() {
        return overrideHeight;
    }

    public final DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public final DecodeFormat getDecodeFormat() {
        return decodeFormat;
    }

    public final List<TransformationEntry> getTransformations() {
        return transformations;
    }

    private T self() {
        return (T) this;
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return self();
    }

    public T placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return self();
    }

    public T error(Drawable drawable) {
        errorDrawable = drawable;
        errorId = 0;
        return self();
    }

    public T fallback(int resourceId) {
        fallbackId = resourceId;
        fallbackDrawable = null;
        return self();
    }

    public T fallback(Drawable drawable) {
        fallbackDrawable = drawable;
        fallbackId = 0;
        return self();
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    public T override(int size) {
        return override(size, size);
    }

    public T skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return self();
    }

    public T format(DecodeFormat format) {
        decodeFormat = format;
        return self();
    }

    public T centerCrop() {
        return transform(new CenterCrop());
    }

    public T fitCenter() {
        return transform(new FitCenter());
    }

    public T circleCrop() {
        return transform(new CircleCrop());
    }

    /** Replaces the bitmap transformations with this one. */
    public T transform(Transformation<Bitmap> transformation) {
        // Clears the entries for every resource class, and adds only a Bitmap entry; Glide keys
        // entries by class and also registers this transformation for Drawable, BitmapDrawable and
        // GifDrawable.
        transformations.clear();
        transformations.add(new TransformationEntry(Bitmap.class, transformation));
        return self();
    }

    public <Y> T transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        // Appends, so repeated calls for one class pile up; Glide keeps one entry per class and
        // replaces it.
        transformations.add(new TransformationEntry(resourceClass, transformation));
        return self();
    }

    /** Applies the transformation to resources of that class only, when one is decoded. */
    public <Y> T optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        // Identical to transform here; in Glide, only transform marks the transformation required,
        // so a decoded class without a matching one fails the load.
        return transform(resourceClass, transformation);
    }

    /** Copies every option the other set gives onto this one. */
    public T apply(BaseRequestOptions<?> o) {
        // Options are copied when their value differs from the default, so placeholder 0,
        // AUTOMATIC or false in o never override this set; Glide goes by which options o
        // explicitly set.
        if (o.placeholderId != 0 || o.placeholderDrawable != null) {
            placeholderId = o.placeholderId;
            placeholderDrawable = o.placeholderDrawable;
        }
        if (o.errorId != 0 || o.errorDrawable != null) {
            errorId = o.errorId;
            errorDrawable = o.errorDrawable;
        }
        if (o.fallbackId != 0 || o.fallbackDrawable != null) {
            fallbackId = o.fallbackId;
            fallbackDrawable = o.fallbackDrawable;
        }
        if (o.overrideWidth != -1) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        skipMemoryCache |= o.skipMemoryCache;
        if (o.diskCacheStrategy != DiskCacheStrategy.AUTOMATIC) {
            diskCacheStrategy = o.diskCacheStrategy;
        }
        if (o.decodeFormat != DecodeFormat.DEFAULT) {
            decodeFormat = o.decodeFormat;
        }
        transformations.addAll(o.transformations);
        return self();
    }
}
