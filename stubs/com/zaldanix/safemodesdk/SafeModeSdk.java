/*
 * Stand-in for the safe-mode SDK's entry (com.zaldanix.safemodesdk.SafeModeSdk): init needs
 * nothing of the application, setProvider keeps the app's delegate. enterSafeMode logs the mode
 * entered and tells the controller's callbacks that the safe-mode pass is complete; the SDK's own
 * recovery screen is not part of the stand-in.
 */
package com.zaldanix.safemodesdk;

import android.app.Application;
import android.util.Log;

public final class SafeModeSdk {
    public static final SafeModeSdk INSTANCE = new SafeModeSdk();

    private SafeModeDelegate provider;

    private SafeModeSdk() {
    }

    public void init(Application application) {
    }

    public void setProvider(SafeModeDelegate provider) {
        this.provider = provider;
    }

    public SafeModeDelegate getProvider() {
        return provider;
    }

    public void enterSafeMode(Object activity, Object reason, int mode) {
        Log.w("SafeMode", "entering safe mode " + mode);
        SafeModeController.INSTANCE.complete();
    }
}
