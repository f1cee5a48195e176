// Part of the Glide stand-in (Glide is not served here): one started load into one target.
package com.bumptech.glide;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class SingleRequest<R> implements Runnable {
    private static final Map<Object, SingleRequest<?>> ACTIVE = new WeakHashMap<>();

    private final RequestBuilder<R> builder;
    private final Target<R> target;
    private final Object model;
    private final List<RequestListener<R>> listeners;
    private volatile boolean cancelled;

    SingleRequest(RequestBuilder<R> builder, Target<R> target) {
        this.builder = builder;
        this.target = target;
        this.model = builder.model;
        this.listeners = new ArrayList<>(builder.listeners);
    }

    static Object keyOf(Target<?> target) {
        return target instanceof ViewTarget ? ((ViewTarget<?, ?>) target).getView() : target;
    }

    static void clear(Object key) {
        SingleRequest<?> previous;
        synchronized (ACTIVE) {
            previous = ACTIVE.remove(key);
        }
        if (previous != null) {
            previous.cancelled = true;
            previous.target.onLoadCleared(previous.drawable(previous.builder.getPlaceholderId(),
                    previous.builder.getPlaceholderDrawable()));
        }
    }

    void begin() {
        Object key = keyOf(target);
        SingleRequest<?> previous;
        synchronized (ACTIVE) {
            previous = ACTIVE.put(key, this);
        }
        if (previous != null) {
            previous.cancelled = true;
        }
        if (model == null) {
            fail(new GlideException("Received null model"));
            return;
        }
        target.onLoadStarted(drawable(builder.getPlaceholderId(), builder.getPlaceholderDrawable()));
        if (Loader.isRemote(model)) {
            builder.glide.sourceExecutor.execute(this);
        } else {
            // Local models load here on the calling thread, so the result reaches the target
            // before begin returns; Glide decodes them on its background executors.
            run();
        }
    }

    @Override
    public void run() {
        final boolean remote = Loader.isRemote(model);
        try {
            final R resource = Loader.load(builder.context, model, builder.transcodeClass, builder,
                    target.getTargetWidth(), target.getTargetHeight());
            // Only LOCAL or REMOTE is ever reported, since this stub keeps no cache; Glide also
            // reports MEMORY_CACHE and the disk cache sources.
            deliver(() -> succeed(resource, remote ? DataSource.REMOTE : DataSource.LOCAL));
        } catch (final GlideException e) {
            deliver(() -> fail(e));
        }
    }

    private void deliver(Runnable result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.run();
        } else {
            builder.glide.mainHandler.post(result);
        }
    }

    private void finish() {
        synchronized (ACTIVE) {
            Object key = keyOf(target);
            if (ACTIVE.get(key) == this) {
                ACTIVE.remove(key);
            }
        }
    }

    private void succeed(R resource, DataSource dataSource) {
        if (cancelled) {
            return;
        }
        finish();
        boolean handled = false;
        for (RequestListener<R> listener : listeners) {
            handled |= listener.onResourceReady(resource, model, target, dataSource, true);
        }
        if (!handled) {
            // Passes null as the transition, so the resource is shown at once; Glide passes a
            // transition built from the request's transition options.
            target.onResourceReady(resource, null);
        }
    }

    private void fail(GlideException e) {
        if (cancelled) {
            return;
        }
        finish();
        boolean handled = false;
        for (RequestListener<R> listener : listeners) {
            handled |= listener.onLoadFailed(e, model, target, true);
        }
        if (!handled) {
            Drawable error = null;
            if (model == null) {
                error = drawable(builder.getFallbackId(), builder.getFallbackDrawable());
            }
            if (error == null) {
                error = drawable(builder.getErrorId(), builder.getErrorPlaceholder());
            }
            if (error == null) {
                error = drawable(builder.getPlaceholderId(), builder.getPlaceholderDrawable());
            }
            target.onLoadFailed(error);
        }
    }

    private Drawable drawable(int id, Drawable drawable) {
        if (drawable != null || id == 0) {
            return drawable;
        }
        try {
            return builder.context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
