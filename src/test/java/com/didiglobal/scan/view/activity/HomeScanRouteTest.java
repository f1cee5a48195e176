/*
 * Starts the home scan route from a plain activity and checks the intent it records, then launches
 * GlobalScanActivity from that same intent to check which fragment the page hosts and what it is
 * given.
 */
package com.didiglobal.scan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.didiglobal.scan.R;
import com.didiglobal.scan.data.ManualInputInfo;
import com.didiglobal.scan.view.fragment.QrScanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import router.UrlRouter;

/** The wallet's scan link opens the QR scan screen, which hosts the scan fragment with the link's entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HomeScanRouteTest {

    @Test
    public void theHomeScanLinkOpensTheScannerWithTheWalletEntries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test expects this route, with scanSource 3, to name wallet as the source and to
        // carry two manual input entries.
        UrlRouter.build("didiglobal://one/home_qr_scan?scanSource=3").start(activity);
        // Robolectric records the started intent instead of launching it, so the page is built
        // from it by hand below.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("the route started nothing", intent);
        assertEquals(GlobalScanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wallet", intent.getStringExtra("key_from"));
        ManualInputInfo info = (ManualInputInfo) intent.getSerializableExtra("key_input_info");
        assertEquals(2, info.getInfoList().size());

        GlobalScanActivity page = Robolectric.buildActivity(GlobalScanActivity.class, intent).setup().get();
        Object fragment = page.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof QrScanFragment);
        // The source extra must be passed on from the intent into the fragment's arguments.
        assertEquals("wallet", ((QrScanFragment) fragment).getArguments().getString("key_from"));
    }
}
