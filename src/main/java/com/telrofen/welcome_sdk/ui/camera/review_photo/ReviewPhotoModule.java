/*
 * Holds the PhotoReviewListener given at construction and returns that same instance from its
 * package-private getPresenter.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

public class ReviewPhotoModule {
    private final PhotoReviewListener presenter;

    public ReviewPhotoModule(PhotoReviewListener presenter) {
        this.presenter = presenter;
    }

    PhotoReviewListener getPresenter() {
        return presenter;
    }
}
