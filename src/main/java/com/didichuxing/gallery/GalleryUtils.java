/*
 * Shared helpers of the gallery pages. handleCameraError tells the user the camera could not be
 * used and closes the page, cancelled, so the caller gets no photo.
 */
package com.didichuxing.gallery;

import android.app.Activity;
import android.widget.Toast;

public final class GalleryUtils {

    private GalleryUtils() {
    }

    public static void handleCameraError(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, R.string.gallery_camera_error, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
