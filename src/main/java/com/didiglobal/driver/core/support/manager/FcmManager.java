package com.didiglobal.driver.core.support.manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Firebase Cloud Messaging for the driver app. The build carries no Firebase Messaging SDK, so no
 * token is fetched: init, register and refreshToken only note that none is available.
 * handleIntent reads the launch intent of a tapped FCM notification (its google.message_id
 * extra) and logs which message opened the app; other intents are left alone.
 */
public class FcmManager {

    private static final String TAG = "FcmManager";

    private static final FcmManager INSTANCE = new FcmManager();

    public static FcmManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        Log.i(TAG, "no FCM SDK in this build; push token unavailable");
    }

    public void register() {
        init();
    }

    public void refreshToken() {
        init();
    }

    public void handleIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("google.message_id")) {
            return;
        }
        Log.i(TAG, "opened from FCM message " + extras.getString("google.message_id"));
    }
}
