/*
 * Sets a ReviewPhotoHelper into a ReviewPhotoActivity's presenter field through the static
 * injectPresenter, which DaggerReviewPhotoComponent calls while injecting the activity.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import javax.inject.Provider;

public final class ReviewPhotoMembersInjector {
    private final Provider<ReviewPhotoHelper> presenterProvider;

    public ReviewPhotoMembersInjector(Provider<ReviewPhotoHelper> provider) {
        this.presenterProvider = provider;
    }

    public static void injectPresenter(ReviewPhotoActivity instance, ReviewPhotoHelper presenter) {
        instance.presenter = presenter;
    }
}
