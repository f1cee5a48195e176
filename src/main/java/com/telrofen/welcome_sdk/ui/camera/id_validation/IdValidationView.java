/*
 * Screen callbacks for ID capture: show each scan step, retake a photo, and report the current
 * validation phase.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase;

public interface IdValidationView {

    void showIdFrontScan();

    void showIdBackScan();

    void retakePhoto();

    ValidationPhase getCurrentPhase();

    void showPassportScan();

    void showDocumentScan();
}
