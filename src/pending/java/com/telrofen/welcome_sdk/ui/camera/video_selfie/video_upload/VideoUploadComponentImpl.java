/*
 * Builds the dependency graph for the video upload screen. The builder collects a
 * VideoUploadPresenter and a WelcomeComponent, and build checks that both are present. inject then
 * creates a new UploadPresenter from the component's welcome repository and the view taken from
 * the VideoUploadPresenter, and stores it on the fragment.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import com.telrofen.welcome_sdk.commons.components.WelcomeComponent;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

public final class VideoUploadComponentImpl implements VideoUploadComponent {
    private final VideoUploadPresenter uploadDependencies;
    private final WelcomeComponent sdkComponents;


    private final VideoUploadComponentImpl self = this;


    public static VideoUploadComponentBuilder builder(){
       return new VideoUploadComponentBuilder();
    }

    @Override
    public final void inject(VideoUploadFragment fragment) {
        // The fragment returned by injectFragment is ignored, because injection assigns the
        // presenter field on the same object in place.
        injectFragment(fragment);
    }

    private VideoUploadFragment injectFragment(VideoUploadFragment instance) {
        VideoUploadPresenterInjector.injectPresenter(instance,createPresenter());
       return instance;
    }

    /**
     * The constructor is private, so instances come only from the builder, which has already
     * checked both arguments.
     */
    private VideoUploadComponentImpl(VideoUploadPresenter uploadDependencies, WelcomeComponent sdkComponents) {
        this.sdkComponents = sdkComponents;
        this.uploadDependencies = uploadDependencies;
    }


    /**
     * This runs once per inject call, so each fragment gets its own UploadPresenter rather than a
     * shared one.
     */
    private UploadPresenter createPresenter() {
       return  new UploadPresenter(
                c_2.d(sdkComponents.getWelcomeRepository()),
                UploadPresenterProvider.provideUploadService(uploadDependencies)
        );
    }


    public static final class VideoUploadComponentBuilder {
        private VideoUploadPresenter uploadDependencies;
        private WelcomeComponent sdkComponents;

        private VideoUploadComponentBuilder() {
        }

        public final VideoUploadComponentBuilder setUploadDependencies(VideoUploadPresenter uploadDependencies) {
            this.uploadDependencies = c_2.b(uploadDependencies);
            return this;
        }


        public final VideoUploadComponentBuilder setSdkComponents(WelcomeComponent sdkComponents) {
            this.sdkComponents = c_2.b(sdkComponents);
            return this;
        }


        // Both dependencies must have been set before the component is created.
        public final VideoUploadComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the missing class, so
            // build fails before any component can exist with a null dependency.
            Preconditions.checkBuilderRequirement(uploadDependencies, VideoUploadPresenter.class);
            Preconditions.checkBuilderRequirement(sdkComponents, WelcomeComponent.class);
            return new VideoUploadComponentImpl(uploadDependencies, sdkComponents);
        }
    }
}
