/*
 * Exposes the PhotoReviewListener stored in a ReviewPhotoModule as a javax.inject Provider, with
 * get and getPresenter both delegating to the static providePresenter.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import dagger.internal.Preconditions;
import dagger.internal.c_2;
import javax.inject.Provider;

public final class ReviewPhotoPresenterFactory implements Provider {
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

    /**
     * Because this is static, callers such as DaggerReviewPhotoComponent can get the presenter
     * straight from a module without creating a factory instance.
     */
    public static PhotoReviewListener providePresenter(ReviewPhotoModule instance) {
        return c_2.e(instance.getPresenter());
    }
}
