package com.didi.payment.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.didi.payment.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import router.UrlRouter;

/**
 * The wallet's camera page (route /camera): with the camera permission it sets the camera up and
 * waits for the shutter; on this device, which has no camera, the shot fails and the page goes
 * back with the camera-error result; the close button goes back cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRouteTest {

    private CameraActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("wallet://one/camera").start(web);
        Intent intent = Shadows.shadowOf(web).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), intent.getComponent().getClassName());
        CameraActivity page = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // a device has been up for a while: the buttons' double-tap guard lets the first tap through
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return page;
    }

    @Test
    public void aShotWithoutACameraGoesBackWithTheCameraError() {
        CameraActivity page = open();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.iv_take).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(CameraActivity.RESULT_CAMERA_ERROR, Shadows.shadowOf(page).getResultCode());
    }

    @Test
    public void closeGoesBackCancelled() {
        CameraActivity page = open();
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(page).getResultCode());
    }
}
