/*
 * Stand-in for LifecycleCameraController of CameraX (androidx.camera:camera-view, not served
 * here): a CameraController bound to a lifecycle owner. There is no camera device to bind.
 */
package androidx.camera.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
    private LifecycleOwner lifecycleOwner;

    public LifecycleCameraController(Context context) {
        super(context);
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void unbind() {
        lifecycleOwner = null;
    }
}
