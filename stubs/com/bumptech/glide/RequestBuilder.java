// Stand-in for Glide's com.bumptech.glide.RequestBuilder (Glide is not served here): one request's
// model, options and listeners, started by into(...) or submit(...).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>>
        implements DrawableRequestBuilder<Object> {
    final Glide glide;
    final Context context;
    final Class<TranscodeType> transcodeClass;
    Object model;
    final List<RequestListener<TranscodeType>> listeners = new ArrayList<>();

    RequestBuilder(Glide glide, Context context, Class<TranscodeType> transcodeClass) {
        this.glide = glide;
        this.context = context;
        this.transcodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return load((Object) bitmap);
    }

    public RequestBuilder<TranscodeType> load(Drawable drawable) {
        return load((Object) drawable);
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    public RequestBuilder<TranscodeType> load(URL url) {
        return load((Object) url);
    }

    public RequestBuilder<TranscodeType> load(byte[] model) {
        return load((Object) model);
    }

    @Override
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        return super.placeholder(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return super.placeholder(drawable);
    }

    @Override
    public RequestBuilder<TranscodeType> error(int resourceId) {
        return super.error(resourceId);
    }

    @Override
    public RequestBuilder<TranscodeType> error(Drawable drawable) {
        return super.error(drawable);
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        listeners.clear();
        return addListener(listener);
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    /** A smaller first pass is not made by the stand-in; the full image is loaded. */
    public RequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return this;
    }

    /**
     * The options are dropped, so results appear without the cross-fade or other animation Glide
     * would run.
     */
    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        ViewTarget<ImageView, ?> target;
        if (Bitmap.class.equals(transcodeClass)) {
            target = new BitmapImageViewTarget(view);
        } else {
            target = new DrawableImageViewTarget(view);
        }
        return into((ViewTarget<ImageView, TranscodeType>) target);
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        new SingleRequest<>(this, target).begin();
        return target;
    }

    public FutureTarget<TranscodeType> submit() {
        return submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    /** The load runs in the thread that calls get() on the result. */
    public FutureTarget<TranscodeType> submit(int width, int height) {
        return new RequestFutureTarget<>(this, width, height);
    }
}
