/*
 * Stand-in for the 3-D Secure SDK's licence and configuration manager (the renamed SDK's
 * "BottomBarView", not in the repository). setup would check the licence key with the vendor's
 * licence server and load the SDK configuration from the manager URL before telling the listener
 * that the configuration is loaded. The licence server is not available here, so every licence
 * is refused: setup throws the SDK's runtime error, the listener is never told that a
 * configuration loaded, and the SDK's initialization does not complete.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.util.Log;

import org.emvco.threeds.core.exceptions.SDKRuntimeException;

class BottomBarView {

    private static final String LOG_TAG = "BottomBarView";

    interface BottomBarListener {
        void onConfigLoaded();
    }

    void setup(Context context, String configUrl, String licenseKey, BottomBarListener listener) {
        Log.w(LOG_TAG, "licence refused; SDK configuration not loaded from " + configUrl);
        throw new SDKRuntimeException("3DS SDK licence refused", Error.GENERIC_SDK_ERROR.getCode(), null);
    }
}
