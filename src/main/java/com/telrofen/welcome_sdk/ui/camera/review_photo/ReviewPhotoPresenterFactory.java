package com.telrofen.welcome_sdk.ui.camera.review_photo;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import inject.Provider2;

public final class ReviewPhotoPresenterFactory implements Provider2 {
    private final ReviewPhotoModule module;

    public ReviewPhotoPresenterFactory(ReviewPhotoModule moduleInstance) {
        this.module = moduleInstance;
    }

    public final PhotoReviewListener getPresenter() {
        return providePresenter(module);
    }

    @Override
    public final Object get() {
        return getPresenter();
    }

    public static PhotoReviewListener providePresenter(ReviewPhotoModule instance) {
        return c_2.e(instance.getPresenter());
    }
}
