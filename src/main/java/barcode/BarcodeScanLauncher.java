/*
 * Opens the app's scan page for a barcode, for a result under request code 130: the page answers
 * with intent_qr_result / intent_qr_result_code, the extras the hybrid image module reads under
 * 130 (its 131 branch reads an intent_barcode_result that no page of the app writes). The page is
 * named by class name.
 */
package barcode;

import android.app.Activity;
import android.content.Intent;

public final class BarcodeScanLauncher {

    public static final int REQUEST_CODE_BARCODE = 130;

    private static final String SCAN_PAGE = "com.didiglobal.driver.core.sdk.qr.CaptureNewActivity";

    private BarcodeScanLauncher() {
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, SCAN_PAGE);
        activity.startActivityForResult(intent, REQUEST_CODE_BARCODE);
    }
}
