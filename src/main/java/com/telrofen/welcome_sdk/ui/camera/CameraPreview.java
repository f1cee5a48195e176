/*
 * Base view of the SDK's camera previews (FixedWidthCameraPreview lays the camera view out inside
 * it); the capture screens hand it out through PreviewHost.getPreview.
 */
package com.telrofen.welcome_sdk.ui.camera;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class CameraPreview extends FrameLayout {
    protected CameraPreview(Context context) {
        super(context);
    }
}
