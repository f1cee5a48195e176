/*
 * Holds integer IDs for four style resources; the private constructor keeps the class from being
 * instantiated.
 */
package com.didi.zxing;

public final class R$style {

    public static int MNScanAnimation = 2132017591;

    public static int MNScanCaptureTheme = 2132017592;

    public static int MNScanProgressDialog = 2132017593;

    public static int zxing_CaptureTheme = 2132018797;

    private R$style() {
    }
}
