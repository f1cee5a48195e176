/*
 * Sets the presenter on a VideoRecordingFragment by assigning its presenter field directly.
 * VideoRecordingComponent calls the static method each time a fragment attaches.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import inject.Provider2;

public final class VideoRecordingInjector {
    private final Provider2<VideoRecordingPresenter> presenterProvider;

    public VideoRecordingInjector(Provider2<VideoRecordingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(VideoRecordingFragment instance, VideoRecordingPresenter presenter) {
        instance.presenter = presenter;
    }
}
