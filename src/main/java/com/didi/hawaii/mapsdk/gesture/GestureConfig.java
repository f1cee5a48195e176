/*
 * Process-wide, changeable gesture tuning values read by the detectors.
 */
package com.didi.hawaii.mapsdk.gesture;

public final class GestureConfig {

    public static float moveSensitivity = 5.4f;

    public static int pinchSamples = 4;

    public static int doubleTapTimeout = 300;

    public static int shoveSamples = 4;

    public static int rotateSpan = 24;

    public static float scrollSensitivity = 30.8f;

    /**
     * Called when tracking is off; the change lasts for the whole process and every later manager
     * sees it.
     */
    static void applyLowEndConfig() {
        GestureConfig.moveSensitivity = 6.8f;
        GestureConfig.pinchSamples = 400;
        GestureConfig.rotateSpan = 160;
    }
}
