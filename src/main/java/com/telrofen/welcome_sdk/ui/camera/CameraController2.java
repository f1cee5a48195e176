/*
 * Declares the camera controller contract: a readiness check and a configure call taking preview
 * sizes, a scale type and an orientation.
 */
package com.telrofen.welcome_sdk.ui.camera;

import com.telrofen.welcome_sdk.commons.utils.CameraFacing;

public interface CameraController2 {

    boolean isReady();

    void configure(int i, int i2, int i3, int i4, CameraFacing.ScaleType scaleType, int i5);
}
