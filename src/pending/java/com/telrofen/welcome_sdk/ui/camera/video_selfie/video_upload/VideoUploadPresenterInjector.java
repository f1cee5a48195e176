/*
 * Writes an UploadPresenter into a VideoUploadFragment's presenter field. The component calls the
 * static injectPresenter directly, so injection needs no instance of this class.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import javax.inject.Provider;

public final class VideoUploadPresenterInjector {
    private final Provider<UploadPresenter> presenterProvider;


    public VideoUploadPresenterInjector(Provider<UploadPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static void injectPresenter(VideoUploadFragment target, UploadPresenter presenter) {
        target.presenter = presenter;
    }


}
