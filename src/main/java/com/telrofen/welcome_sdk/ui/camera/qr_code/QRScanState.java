/*
 * What the ID QR scan screen shows: scanner not working, no code yet, a code found, and the
 * server check of the code (running, done, failed, failed for good).
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

public enum QRScanState {
    NOT_OPERATIONAL,
    NO_QR_DETECTED,
    QR_DETECTED,
    QR_VALIDATION_IN_PROGRESS,
    QR_VALIDATION_COMPLETED,
    QR_VALIDATION_ERROR,
    QR_VALIDATION_TOTAL_FAILURE
}
