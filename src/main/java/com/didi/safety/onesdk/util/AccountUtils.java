/*
 * The face presenter's name for ImageUtils.rotateToJpeg (a preview frame as a turned JPEG).
 */
package com.didi.safety.onesdk.util;

public final class AccountUtils {
    private AccountUtils() {
    }

    public static byte[] toRotatedJpeg(byte[] nv21, int width, int height, int degree) {
        return ImageUtils.rotateToJpeg(nv21, width, height, degree);
    }
}
