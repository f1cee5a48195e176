// Part of the Glide stand-in (Glide is not served here): the result of submit(), loaded in the
// thread that asks for it.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

final class RequestFutureTarget<R> implements FutureTarget<R> {
    private final RequestBuilder<R> builder;
    private final int width;
    private final int height;
    private R resource;
    private boolean done;
    private boolean cancelled;

    RequestFutureTarget(RequestBuilder<R> builder, int width, int height) {
        this.builder = builder;
        this.width = width;
        this.height = height;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (done) {
            return false;
        }
        cancelled = true;
        done = true;
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    /**
     * Unlike Glide, a main-thread call loads there instead of throwing, and a call after a failed
     * load returns null instead of throwing again.
     */
    @Override
    public synchronized R get() throws ExecutionException, InterruptedException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (!done) {
            try {
                resource = Loader.load(builder.context, builder.model, builder.transcodeClass,
                        builder, width, height);
            } catch (GlideException e) {
                throw new ExecutionException(e);
            } finally {
                done = true;
            }
        }
        return resource;
    }

    /**
     * The timeout is ignored; Glide throws TimeoutException when it passes.
     */
    @Override
    public R get(long timeout, TimeUnit unit) throws ExecutionException, InterruptedException {
        return get();
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(R resource, Transition<? super R> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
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
