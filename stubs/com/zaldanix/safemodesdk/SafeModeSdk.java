/*
 * Stand-in for the safe-mode SDK's entry (com.zaldanix.safemodesdk.SafeModeSdk): init keeps the
 * application, setProvider the app's delegate. enterSafeMode records that safe mode was entered
 * and tells the controller's callbacks that the safe-mode pass is complete; the SDK's own
 * recovery screen is not part of the stand-in.
 */
package com.zaldanix.safemodesdk;

import android.app.Application;
import android.util.Log;

public final class SafeModeSdk {
    public static final SafeModeSdk INSTANCE = new SafeModeSdk();

    private Application application;
    private SafeModeDelegate provider;
    private volatile int enteredMode = -1;

    private SafeModeSdk() {
    }

    public void init(Application application) {
        this.application = application;
    }

    public void setProvider(SafeModeDelegate provider) {
        this.provider = provider;
    }

    public SafeModeDelegate getProvider() {
        return provider;
    }

    /** The mode last entered, or -1 when safe mode was never entered. */
    public int getEnteredMode() {
        return enteredMode;
    }

    public void enterSafeMode(Object activity, Object reason, int mode) {
        enteredMode = mode;
        Log.w("SafeMode", "entering safe mode " + mode);
        SafeModeController.INSTANCE.complete();
    }
}
