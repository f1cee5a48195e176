/*
 * Checks how DriverNormalPermissionManager reports a camera denial when the platform would still
 * show a rationale, so the user can be asked again. Each listener callback is recorded as a
 * string. The permission is then requested, and the denial is fed back through the activity with
 * the request code the shadow captured. The test expects exactly one "denied".
 */
package com.didiglobal.driver.core.support.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * What the listener hears after the permission dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverNormalPermissionManagerTest {

    @Test
    public void aDenialThatCanBeAskedAgainIsReportedAsDenied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] asked = {Manifest.permission.CAMERA};
        // With rationale set to true, the denial counts as one that can be asked again, not as a
        // permanent one.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], true);
        final List<String> heard = new ArrayList<>();
        new DriverNormalPermissionManager(activity, new DriverNormalPermissionManager.PermissionStateListener() {
            @Override
            public void onPermissionsGranted() {
                heard.add("granted");
            }

            @Override
            public void onPermissionsDenied() {
                heard.add("denied");
            }

            @Override
            public void onPermissionsAlreadyGranted() {
                heard.add("already granted");
            }
        }, asked).requestPermissions();

        // The manager picks its own request code; reusing the code of the last request routes the
        // result to the manager's handler.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED});

        // Comparing the whole list also proves that no other callback fired.
        assertEquals("[denied]", heard.toString());
    }
}
