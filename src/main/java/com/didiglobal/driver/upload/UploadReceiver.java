/*
 * Broadcast entry point for upload actions: logs each received intent and forwards its action and
 * extras to UploadDispatcher.dispatch, which runs the matching task on a background thread.
 */
package com.didiglobal.driver.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didichuxing.driver.sdk.log.DriverLogger;

public class UploadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String TAG = "UploadReceiver";

        String msg = "[onReceive()] intent -> " + intent;
        DriverLogger.getInstance().debug(TAG, msg);

        if (intent == null) {
            return;
        }

        UploadDispatcher.dispatch(intent.getAction(), intent.getExtras());
    }
}
