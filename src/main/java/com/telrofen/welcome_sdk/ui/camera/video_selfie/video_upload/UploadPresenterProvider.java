/*
 * Supplies the VideoUploadView held by a VideoUploadPresenter. The component calls the static
 * provideUploadService directly, while get and provide route through it for callers holding this
 * as a Provider.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import dagger.internal.Preconditions;
import dagger.internal.c_2;

import javax.inject.Provider;

public final class UploadPresenterProvider implements Provider<VideoUploadView> {
    private final VideoUploadPresenter uploadDependencies;

    public UploadPresenterProvider(VideoUploadPresenter uploadDependencies){

        this.uploadDependencies = uploadDependencies;
    }
    public static VideoUploadView provideUploadService(VideoUploadPresenter uploadDependencies) {
        return c_2.e(uploadDependencies.getView());
    }

    public final VideoUploadView provide() {
        return provideUploadService(uploadDependencies);
    }


    @Override
    public final VideoUploadView get() {

        return  provide();
    }
}
