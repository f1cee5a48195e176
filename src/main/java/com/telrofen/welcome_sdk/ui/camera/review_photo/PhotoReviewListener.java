/*
 * View contract of the photo review screen, which ReviewPhotoModule hands to the screen's presenter.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo;

import app.viewpump.Screen;

public interface PhotoReviewListener extends Screen {
}
