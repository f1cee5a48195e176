/*
 * Wraps a Lottie animation view as a loading indicator, pairing visibility changes with starting
 * and stopping the animation. show and start call o1 at once only when the view is shown;
 * otherwise they post pendingStart so it runs on a later frame. pendingStart is the one piece of
 * shared state: start, c1, n1 and detaching all remove it, so a deferred start never fires after
 * one of them. setLoadingRes reads a raw JSON resource into a string and loads it as the
 * animation.
 */
package com.didichuxing.security.cardverify.globalpay.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.RawRes;

import com.airbnb.lottie.LottieAnimationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class GlobalPayLottieLoadingView extends LottieAnimationView {

    /**
     * Posted by start when the view is not yet shown, so that o1 runs on a later frame.
     */
    Runnable pendingStart = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);
            playAnimation();
        }
    };

    public GlobalPayLottieLoadingView(Context context) {
        super(context);
    }

    public GlobalPayLottieLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlobalPayLottieLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cancelAnimation() {
        super.cancelAnimation();
        removeCallbacks(pendingStart);
    }

    /**
     * Stops before going GONE, so the animation is not left running out of sight.
     */
    public void hide() {
        stop();
        setVisibility(GONE);
    }

    @Override
    public void pauseAnimation() {
        super.pauseAnimation();
        removeCallbacks(pendingStart);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any deferred start before detaching, so it cannot run on a detached view.
        removeCallbacks(pendingStart);
        super.onDetachedFromWindow();
    }

    /**
     * A visible view whose animation is stopped counts as not loading, so setLoadingRes then skips
     * the stop.
     */
    public boolean isLoading() {
        return getVisibility() == VISIBLE && isAnimating();
    }

    public void setLoadingRes(@RawRes int resId) {
        if (isLoading()) {
            stop();
        }

        try (InputStream is = getResources().openRawResource(resId);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();

            String line;
            // readLine strips line breaks and the lines are joined with no separator; for JSON
            // this only removes whitespace.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            // If the resource is missing or unreadable, the exception is swallowed and the current
            // animation stays as it was.
            setAnimationFromJson(builder.toString(), null);
        } catch (Resources.NotFoundException | IOException ignore) {

        }

    }

    /**
     * start runs while the view may still be GONE, so isShown is false and the start is posted; it
     * then runs after the view has become VISIBLE.
     */
    public void show() {
        start();
        setVisibility(VISIBLE);
    }

    public void start() {
        // Clearing first means repeated calls leave at most one pending start.
        removeCallbacks(pendingStart);
        if (isShown()) {
            playAnimation();
        } else {
            post(pendingStart);
        }
    }

    public void stop() {
        cancelAnimation();
    }
}
