/*
 * Camera preview helpers of the capture screens. ScaleType is how the camera picture is fitted into
 * its view: FIXED_WIDTH keeps the view's width and scales the height to the picture's ratio.
 */
package com.telrofen.welcome_sdk.commons.utils;

public final class CameraFacing {
    private CameraFacing() {
    }

    public enum ScaleType {
        FIXED_WIDTH
    }
}
