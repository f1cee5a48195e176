/*
 * Walks the real wallet route into the scan page, presses the photo button and answers the picker
 * with a content URI that PickedMedia resolves to a PNG holding a QR code made by qrPicture.
 * Because the decode finishes off the main thread, the test sleeps and idles the main looper in a
 * bounded loop until an activity start is recorded. The recorded intent must be the wallet history
 * page, carrying the product line from the encoded link. The activity controllers are kept in
 * opened and ended newest first after each test.
 */
package com.didiglobal.scan.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.didi.payment.wallet.global.wallet.view.activity.WalletStatusHistoryActivity;
import com.didiglobal.scan.R;
import com.didiglobal.scan.view.activity.GlobalScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import router.UrlRouter;

/**
 * The scan screen's photo button: the picture the user picks is shown in place of the camera, the
 * QR code in it is decoded and its app link is opened, as a live scan's would be.
 * Own sandbox (instrumentedPackages): the picture decoder (one decode at a time) and the wallet keep
 * per-process state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.didiglobal.scan.view.fragment"})
public class GalleryScanTest {

    /** The picker's media store: answers a picked item's file path (its _data column). */
    public static class PickedMedia extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; pick sets it before
         * delivering the picker result, and every query returns it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with a single _data column, whatever URI, projection or selection is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is typed as a PNG image.
            return "image/png";
        }

        /**
         * Writes are not supported: insert gives no URI, and delete and update report no rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ZXing encodes the text into a 300 by 300 matrix; each set bit is copied as a black pixel and
    // each clear bit as a white one. The picture is written to picked.png in the cache directory,
    // replacing any earlier one.
    private static File qrPicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    // Controllers in the order they were set up, so closePages can end them newest first.
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The pages a test opened are closed after it, as the app's activity stack would see them go. */
    @After
    public void closePages() {
        // Reverse order closes the scan page before the home page that started it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    /** Opens the scan page from the wallet's link and picks the picture with the photo button. */
    private GlobalScanActivity pick(File picture) {
        // The camera permission is granted before the scan page is set up, so the page starts with
        // the camera allowed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<Activity> home = Robolectric.buildActivity(Activity.class).setup();
        opened.add(home);
        UrlRouter.build("didiglobal://one/home_qr_scan?scanSource=3").start(home.get());
        // The route only records the intent; the scan page is built from it by hand.
        Intent intent = Shadows.shadowOf(home.get()).getNextStartedActivity();
        ActivityController<GlobalScanActivity> scan = Robolectric.buildActivity(GlobalScanActivity.class, intent).setup();
        opened.add(scan);
        GlobalScanActivity page = scan.get();

        page.findViewById(R.id.global_icon_scan_select_photo).performClick();
        ShadowActivity shadow = Shadows.shadowOf(page);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("the photo button opened no picker", picker);
        // The picker intent also sits in the started-activity queue; taking it here means the
        // test's later search finds only the link's intent.
        assertEquals(picker.intent, shadow.getNextStartedActivity());
        // Registered under the authority the result URI names, with path set before the result
        // arrives, so the lookup finds the picture.
        Robolectric.setupContentProvider(PickedMedia.class, "picker.test");
        PickedMedia.path = picture.getAbsolutePath();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picker.test/picked/1")));
        // Idling commits the switch from the camera fragment to the local-picture fragment, which
        // is asserted next.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanOf(page).getChildFragmentManager().findFragmentById(R.id.container)
                instanceof QrCodeScanFromLocalFragment);
        return page;
    }

    private static QrScanFragment scanOf(GlobalScanActivity page) {
        // Assumes the activity's container holds a QrScanFragment; any other fragment fails with a
        // cast exception.
        return (QrScanFragment) page.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aPickedPictureWithACodeOpensTheCodesLink() throws Exception {
        GlobalScanActivity page = pick(qrPicture("didiglobal://wallet/boleto_history?product_line=606"));
        ShadowActivity shadow = Shadows.shadowOf(page);
        Intent opened = null;
        // Up to 200 rounds of 20 ms, about four seconds of real time: the sleeps let a decode
        // running off the main thread finish, and each idle runs whatever it posted.
        for (int i = 0; i < 200 && opened == null; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The picker's own intent was already taken in pick, so the first intent found here is
            // the one the decoded link started.
            opened = shadow.getNextStartedActivity();
        }
        assertNotNull("the code's link was not opened", opened);
        assertEquals(WalletStatusHistoryActivity.class.getName(), opened.getComponent().getClassName());
        // The 606 from the link's product_line query arrives as an int extra; the -1 default makes
        // a missing extra fail the check.
        assertEquals(606, opened.getIntExtra(WalletStatusHistoryActivity.KEY_PRODUCT_LINE, -1));
    }

}
