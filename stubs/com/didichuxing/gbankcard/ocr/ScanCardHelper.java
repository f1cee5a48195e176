/*
 * Stand-in for the maker's bank-card OCR SDK (gbankcard), absent: supportScan tells the add-card
 * page whether this device can scan a card. The SDK's recogniser is not in this build, so no
 * device can, and the page keeps to typed entry.
 */
package com.didichuxing.gbankcard.ocr;

import android.content.Context;

public final class ScanCardHelper {

    private ScanCardHelper() {
    }

    public static boolean supportScan(Context context) {
        return false;
    }
}
