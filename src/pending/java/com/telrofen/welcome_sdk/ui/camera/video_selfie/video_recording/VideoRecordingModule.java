/*
 * Holds the view given at construction so the injection code can pass it to the presenter.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

public class VideoRecordingModule {
    private final VideoRecordingView view;

    public VideoRecordingModule(VideoRecordingView view) {
        this.view = view;
    }

    VideoRecordingView getView() {
        return this.view;
    }
}
