/*
 * The face capture's camera statistics that a failed liveness video is reported with: when the
 * two colour-temperature (white balance) set-ups of the camera started and ended and whether they
 * succeeded, when the recorder started, the frame count, and whether manual white balance is on.
 * Process-wide; VideoUploader reports them and clears the set-up times for the next run. The
 * camera code that records them is not in the app, so they keep their defaults here.
 */
package com.didi.safety.onesdk.business;

public final class BottomBarView {
    private static volatile long temperature1StartTime;
    private static volatile long temperature2StartTime;
    private static volatile long temperature1EndTime;
    private static volatile long temperature2EndTime;
    private static volatile boolean temperature1Success;
    private static volatile boolean temperature2Success;
    private static volatile long recorderStartTime;
    private static volatile int allCount;
    private static volatile boolean enableManualWB;

    private BottomBarView() {
    }

    public static long getTemperature1StartTime() {
        return temperature1StartTime;
    }

    public static void setTemperature1StartTime(long time) {
        temperature1StartTime = time;
    }

    public static long getTemperature2StartTime() {
        return temperature2StartTime;
    }

    public static void setTemperature2StartTime(long time) {
        temperature2StartTime = time;
    }

    public static long getTemperature1EndTime() {
        return temperature1EndTime;
    }

    public static void setTemperature1EndTime(long time) {
        temperature1EndTime = time;
    }

    public static long getTemperature2EndTime() {
        return temperature2EndTime;
    }

    public static void setTemperature2EndTime(long time) {
        temperature2EndTime = time;
    }

    public static boolean getTemperature1Success() {
        return temperature1Success;
    }

    public static boolean getTemperature2Success() {
        return temperature2Success;
    }

    public static long getRecorderStartTime() {
        return recorderStartTime;
    }

    public static int getAllCount() {
        return allCount;
    }

    public static boolean isEnableManualWB() {
        return enableManualWB;
    }
}
