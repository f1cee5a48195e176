/*
 * Opens the privacy page from the application context with only fine location granted, then reads
 * each row's state text through stateOf, so exactly one checked row should read on. Because the
 * page is started from the application, the started intent is taken from the application's shadow
 * and then built into a real PrivacyActivity. The notification row is only checked to exist; its
 * state is not asserted.
 */
package com.didiglobal.privacysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The privacy settings page as the app opens it (PrivacySdk.openPrivacyPage): one row per
 * permission the manifest asks for (location, coarse location, microphone, contacts, camera,
 * album) plus notifications, each showing whether it is
 * on; tapping a row opens the app's system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPageTest {

    @Test
    public void thePrivacyPageShowsARowPerManifestPermissionWithItsState() {
        Application app = RuntimeEnvironment.getApplication();
        // Only fine location is granted, so the coarse location row staying off shows the rows
        // follow single permissions rather than a location group.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        PrivacySdk.openPrivacyPage(app);
        // The intent is read from the application's shadow because the application, not an
        // activity, started it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());

        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        String on = page.getString(R.string.privacy_center_permission_on);
        String off = page.getString(R.string.Global_Driver_Privacy_ComplianceFunctionCenter__permission_off_kPSn);

        assertEquals(on, stateOf(page, R.id.item_permission_location));
        assertEquals(off, stateOf(page, R.id.item_permission_coarse_location));
        assertEquals(off, stateOf(page, R.id.item_permission_microphone));
        assertEquals(off, stateOf(page, R.id.item_permission_contacts));
        // Presence only: this row's state is not compared with on or off.
        assertNotNull(page.findViewById(R.id.item_permission_notification));
        assertEquals(off, stateOf(page, R.id.item_permission_camera));
        assertEquals(off, stateOf(page, R.id.item_permission_album));

        // Clicking a row whose permission is off must open the system's app details screen for
        // this package.
        page.findViewById(R.id.item_permission_contacts).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + page.getPackageName(), settings.getData().toString());
    }

    /**
     * Fails with an assertion rather than a null pointer when the row is missing, and returns the
     * text of the row's right-hand state label.
     */
    private static String stateOf(PrivacyActivity page, int rowId) {
        View row = page.findViewById(rowId);
        assertNotNull(row);
        return ((TextView) row.findViewById(R.id.item_right_des_tip)).getText().toString();
    }
}
