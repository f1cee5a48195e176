/*
 * Sets the presenter on a VideoRecordingFragment by assigning its presenter field directly.
 * VideoRecordingComponent calls the static method each time a fragment attaches.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import javax.inject.Provider;

public final class VideoRecordingInjector {
    private final Provider<VideoRecordingPresenter> presenterProvider;

    public VideoRecordingInjector(Provider<VideoRecordingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(VideoRecordingFragment instance, VideoRecordingPresenter presenter) {
        instance.presenter = presenter;
    }
}
