/*
 * Injects the video recording screen's presenter into its fragment using two inputs. A
 * VideoRecordingModule holds the view, and the SDK-wide WelcomeComponent supplies the repository,
 * the ID capture observable, the selfie face detector and the recognition manager. The Builder
 * must receive both before build, which checks each one and returns the component as a
 * VideoRecordingFragmentListener. When a fragment attaches, onAttach builds a presenter and stores
 * it on that fragment.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class VideoRecordingComponent
        implements VideoRecordingFragmentListener {

    private final WelcomeComponent sdkComponent;
    private final VideoRecordingModule module;
    private final VideoRecordingComponent self = this;

    private VideoRecordingComponent(VideoRecordingModule module, WelcomeComponent sdkDep) {
        this.sdkComponent = sdkDep;
        this.module = module;
    }

    public static Builder builder() {
        return new Builder();
    }

    private VideoRecordingFragment injectFragment(VideoRecordingFragment instance) {
        VideoRecordingInjector.injectPresenter(instance, providePresenter());
        return instance;
    }

    private VideoRecordingPresenter providePresenter() {
        // A new presenter is built on every call, so each attached fragment gets its own instance.
        return new VideoRecordingPresenter(
                c_2.d(sdkComponent.getWelcomeRepository()),
                c_2.d(sdkComponent.getIdCaptureKitObservable()),
                c_2.d(sdkComponent.getSelfieFaceDetector()),
                VideoRecordingViewProvider.provideViewFor(module),
                c_2.d(sdkComponent.getRecogManager())
        );
    }

    @Override
    public final void onAttach(VideoRecordingFragment fragment) {
        injectFragment(fragment);
    }

    public static final class Builder {
        private VideoRecordingModule module;
        private WelcomeComponent sdkComponentDep;

        private Builder() {
        }

        public final VideoRecordingFragmentListener build() {
            // Calling build before module or sdkComponent is set fails here instead of leaving a
            // null dependency to surface later.
            Preconditions.checkBuilderRequirement(module, VideoRecordingModule.class);
            Preconditions.checkBuilderRequirement(sdkComponentDep, WelcomeComponent.class);
            return new VideoRecordingComponent(module, sdkComponentDep);
        }

        public final Builder module(VideoRecordingModule module) {
            this.module = c_2.b(module);
            return this;
        }

        public final Builder sdkComponent(WelcomeComponent sdkComponent) {
            this.sdkComponentDep = c_2.b(sdkComponent);
            return this;
        }
    }
}
