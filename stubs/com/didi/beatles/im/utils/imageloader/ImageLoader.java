/*
 * Stand-in for ImageLoader, the image-loading facade of the maker's IM library (absent). One
 * shared instance; load puts the image a model names (a drawable resource id, a URL, a Uri or a
 * file) into an ImageView through Glide. A null model or view loads nothing. loadImage loads a URL
 * as a bitmap over a placeholder and tells the callback how it went. display shows a drawable
 * resource or a URL; displayWithDefault shows a URL over a default picture, which stays when the URL is
 * empty or fails. load and loadGif with a listener tell it how a URL load went; loadWithPlaceholder
 * shows a picture until the URL's image arrives; loadRoundedBackground makes a picture a view's
 * background with rounded corners. load with a bitmap listener (no view) loads a URL in the IM
 * module's context.
 */
package com.didi.beatles.im.utils.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public static ImageLoader instance() {
        return INSTANCE;
    }

    public void display(int resId, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public void display(String url, ImageView imageView) {
        load(url, imageView);
    }

    public void displayWithDefault(String url, ImageView imageView, int defaultRes) {
        if (imageView == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(defaultRes);
            return;
        }
        Glide.with(imageView).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    public void load(Object model, ImageView imageView) {
        if (model == null || imageView == null) {
            return;
        }
        Glide.with(imageView).load(model).into(imageView);
    }

    public void loadImage(String url, ImageView imageView, int placeholderRes, final ImageLoadCallback callback) {
        if (imageView == null) {
            return;
        }
        if (callback != null) {
            callback.onStart();
        }
        Glide.with(imageView).asBitmap().load(url).placeholder(placeholderRes)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                            boolean isFirstResource) {
                        if (callback != null) {
                            callback.onFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                            DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            callback.onSuccess(resource);
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /** Loads a URL as a bitmap without a view (in the IM module's context) and reports it. */
    public void load(String url, final AccountUtils listener) {
        android.content.Context context = com.didi.beatles.im.IMContextInfoHelper.getContext();
        if (listener == null) {
            return;
        }
        listener.onStart();
        if (context == null || url == null || url.isEmpty()) {
            listener.onFailed();
            return;
        }
        Glide.with(context).asBitmap().load(url).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                listener.onFailed();
            }

            @Override
            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    public void loadWithPlaceholder(String url, ImageView imageView, int placeholderRes) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(url).placeholder(placeholderRes).into(imageView);
    }

    public void load(String url, ImageView imageView, final ImageLoadListener listener) {
        loadImage(url, imageView, 0, listener == null ? null : new ImageLoadCallback() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onFailed() {
                listener.onFailed();
            }

            @Override
            public void onSuccess(Bitmap resource) {
                listener.onSuccess(resource);
            }
        });
    }

    public void loadRoundedBackground(String url, final int radius, final View view) {
        if (url == null || view == null) {
            return;
        }
        Glide.with(view).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                drawable.setCornerRadius(radius);
                view.setBackground(drawable);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    public void load(String url, ImageView imageView, int placeholderRes) {
        loadWithPlaceholder(url, imageView, placeholderRes);
    }

    public void loadImage(String url, ImageView imageView, ImageLoadCallback callback) {
        loadImage(url, imageView, 0, callback);
    }

    public void loadGif(String url, ImageView imageView, ImageLoadCallback callback) {
        loadImage(url, imageView, 0, callback);
    }

    /** A GIF is shown by its first frame (the decoder here has no animation). */
    public void loadGif(String url, ImageView imageView, ImageLoadListener listener) {
        load(url, imageView, listener);
    }
}
