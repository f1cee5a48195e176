/*
 * The capture step an ID validation screen is in: front or back of an ID, a passport, or another
 * document.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

public enum ValidationPhase {
    SCAN_ID_FRONT,
    SCAN_ID_BACK,
    SCAN_PASSPORT,
    SCAN_DOCUMENT
}
