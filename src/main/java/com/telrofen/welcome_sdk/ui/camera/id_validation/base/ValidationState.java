/*
 * What the ID check reports about the picture being captured: too dark, blurred, glare, an ID too
 * small in the frame, or the other side of the ID shown where the front or back was expected.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

public enum ValidationState {
    ID_PROCESSING_TOO_DARK,
    ID_PROCESSING_BLURRED,
    ID_PROCESSING_GLARE_DETECTED,
    ID_PROCESSING_TOO_SMALL_ID_DETECTED,
    ID_FRONT_BACK_ID_DETECTED,
    ID_BACK_FRONT_ID_DETECTED
}
