/*
 * Supplies the VideoRecordingView kept in a VideoRecordingModule in two ways.
 * VideoRecordingComponent uses the static provideViewFor when it builds the presenter. The
 * Provider get method resolves the same view from the module given at construction.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

import javax.inject.Provider;

public final class VideoRecordingViewProvider implements Provider {
    private final VideoRecordingModule module;

    public VideoRecordingViewProvider(VideoRecordingModule module) {
        this.module = module;
    }

    public static VideoRecordingView provideViewFor(VideoRecordingModule instance) {
        return c_2.e(instance.getView());
    }

    public final VideoRecordingView resolveView() {
        return provideViewFor(module);
    }

    @Override
    public final Object get() {
        return resolveView();
    }
}
