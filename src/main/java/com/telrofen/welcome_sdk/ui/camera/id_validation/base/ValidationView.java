/*
 * Declares what a validation screen offers beyond PreviewHost: showing captured bitmaps, progress,
 * countdowns and error messages by resource id, reporting the document type, phase, state and
 * result, clearing the overlay, resetting, rotating a bitmap and exposing its Activity.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.app.Activity;
import android.graphics.Bitmap;

import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.ui.camera.PreviewHost;

public interface ValidationView extends PreviewHost {

    void showCapturedImage(Bitmap bitmap);

    void showValidationState(ValidationState validationState);

    void clearOverlay();

    Bitmap rotateBitmap(Bitmap bitmap, int orientation);

    void hideProgress();

    void showProgress();

    void showDocumentType(DocumentType documentType);

    void showValidationPhase(ValidationPhase validationPhase);

    void resetView();

    void showValidationResult(DocumentValidationResult result);

    void showErrorMessage(int resId);

    void showCountdown(long countdownEnds);

    Activity getActivity();
}
