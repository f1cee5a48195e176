package com.telrofen.welcome_sdk.ui.camera.review_photo;

import inject.Provider2;

public final class ReviewPhotoMembersInjector {
    private final Provider2<ReviewPhotoHelper> presenterProvider;

    public ReviewPhotoMembersInjector(Provider2<ReviewPhotoHelper> provider) {
        this.presenterProvider = provider;
    }

    public static void injectPresenter(ReviewPhotoActivity instance, ReviewPhotoHelper presenter) {
        instance.presenter = presenter;
    }
}
