/*
 * Decides once, when the class initializes, whether the app runs on an emulator by matching
 * android.os.Build fields against fixed lists of values, and exposes the result as the constant
 * isEmulator.
 */
package com.brirara.threeds.android;

import android.os.Build;

final class EmulatorDetector {

    /**
     * 基于Build信息的模拟器检测
     */
    private static boolean detectEmulator() {
        // Checks run from product through to fingerprint and return on the first match, so a
        // single matching field is enough. Single fields use exact equals, while the fingerprint
        // uses contains.
        if (Build.PRODUCT.equals("sdk") ||
                Build.PRODUCT.equals("google_sdk") ||
                Build.PRODUCT.equals("sdk_x86") ||
                Build.PRODUCT.equals("vbox86p")) {
            return true;
        }
        if (Build.MANUFACTURER.equals("unknown") || Build.MANUFACTURER.equals("Genymotion")) {
            return true;
        }
        if (Build.BRAND.equals("generic") || Build.BRAND.equals("generic_x86")) {
            return true;
        }
        if (Build.DEVICE.equals("generic") ||
                Build.DEVICE.equals("generic_x86") ||
                Build.DEVICE.equals("vbox86p")) {
            return true;
        }
        if (Build.MODEL.equals("sdk") ||
                Build.MODEL.equals("google_sdk") ||
                Build.MODEL.equals("Android SDK built for x86")) {
            return true;
        }
        if (Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("vbox86")) {
            return true;
        }
        if (Build.FINGERPRINT.contains("generic/sdk/generic") ||
                Build.FINGERPRINT.contains("generic_x86/sdk_x86/generic_x86") ||
                Build.FINGERPRINT.contains("generic/google_sdk/generic") ||
                Build.FINGERPRINT.contains("generic/vbox86p/vbox86p")) {
            return true;
        }
        return Build.FINGERPRINT.contains("vsemu");
    }

    /**
     * Evaluated once at class load and never recomputed; the Build fields it reads are static
     * constants for the life of the process.
     */
    final static boolean isEmulator = detectEmulator();

}
