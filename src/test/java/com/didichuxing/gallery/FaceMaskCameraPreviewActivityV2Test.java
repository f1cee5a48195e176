/*
 * Opens the camera preview page with the extras a photo request carries and drives it by hand. The
 * test calls surfaceCreated directly, since Robolectric creates no surface, and clicks capture. It
 * then reads the result from the activity's shadow. With a back camera registered the page
 * finishes with RESULT_OK and a file Uri that exists. With no camera it finishes cancelled and
 * returns no intent.
 */
package com.didichuxing.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

/**
 * A plain Application keeps the app's start-up code out of this page test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FaceMaskCameraPreviewActivityV2Test {

    /** The intent the web page's photo request (scene 4) sends. */
    private static Intent portraitRequest() {
        // The page reads these extras; camera_title shows in its title view, checked after setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceMaskCameraPreviewActivityV2.class);
        intent.putExtra("camera_title", "Fit your face in the frame");
        intent.putExtra("page_title", "Portrait");
        intent.putExtra("isRtl", false);
        return intent;
    }

    @Test
    public void theCapturedPhotoGoesBackToTheCallerAsAFileUri() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera at id 0 in the shadow camera list, so the page has a
        // camera to open.
        ShadowCamera.addCameraInfo(0, back);
        FaceMaskCameraPreviewActivityV2 page =
                Robolectric.buildActivity(FaceMaskCameraPreviewActivityV2.class, portraitRequest()).setup().get();
        assertEquals("Fit your face in the frame", ((TextView) page.findViewById(R.id.camera_title)).getText().toString());

        // Robolectric never creates surfaces, so the callback is called directly with the
        // preview's holder.
        page.surfaceCreated(page.<android.view.SurfaceView>findViewById(R.id.gallery_activity_camera_preview_surface).getHolder());
        page.findViewById(R.id.gallery_activity_camera_preview_button_capture).performClick();

        ShadowActivity shadow = Shadows.shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Uri photo = shadow.getResultIntent().getData();
        // The Uri's path must point to a file written to disk.
        assertTrue(new File(photo.getPath()).exists());
    }

    @Test
    public void withoutACameraThePageClosesWithoutAPhoto() {
        // No camera info is added here, so the page finds none.
        FaceMaskCameraPreviewActivityV2 page =
                Robolectric.buildActivity(FaceMaskCameraPreviewActivityV2.class, portraitRequest()).setup().get();

        page.surfaceCreated(page.<android.view.SurfaceView>findViewById(R.id.gallery_activity_camera_preview_surface).getHolder());

        ShadowActivity shadow = Shadows.shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // A cancelled result carries no intent.
        assertNull(shadow.getResultIntent());
    }
}
