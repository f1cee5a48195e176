// Stand-in for the Nacho container's com.didi.flutter.nacho.ui.blur.BlurHelper (the maker's Flutter
// host library): blurs the host activity's window behind a dialog. No blur is rendered here; the
// helper keeps its settings, the activity it is attached to and whether it runs.
package com.didi.flutter.nacho.ui.blur;

import android.app.Activity;

public class BlurHelper {
    private Activity activity;
    private int downsampleFactor = 1;
    private float blurRadius;
    private boolean hardwareAccelerated;
    private boolean enableOnResume = true;
    private boolean autoRefresh = true;
    private boolean running;

    public BlurHelper(Activity activity) {
        this.activity = activity;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setDownsampleFactor(int downsampleFactor) {
        this.downsampleFactor = downsampleFactor;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setHardwareAccelerated(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
    }

    public void setEnableOnResume(boolean enableOnResume) {
        this.enableOnResume = enableOnResume;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /** Starts blurring the attached activity (animated or not); nothing is drawn here. */
    public void start(boolean animate) {
        running = activity != null;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void destroy() {
        running = false;
        activity = null;
    }
}
