/*
 * A video selfie step's verdict on a raw result (ScanStep.evaluate): only NONE, the verdict of a
 * step that does not judge its results.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

public enum ScanResult {
    NONE
}
