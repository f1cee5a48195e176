/*
 * Static entry point for upload work. dispatch wraps an action and its extras in an Intent and
 * hands it to one shared UploadThread. It creates a new thread when none exists or the previous
 * one has died. sendBroadcast builds the broadcast PendingIntent for UploadReceiver and cancels
 * any alarm registered with it.
 */
package com.didiglobal.driver.upload;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didichuxing.driver.sdk.util.AlarmUtil;
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;

public final class UploadDispatcher {

    private static volatile UploadThread uploadThread;

    private UploadDispatcher() {
    }

    public static void init(Context context) {
        // nothing
    }

    public static void sendBroadcast(Context context, String action,
            Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, UploadReceiver.class);
        intent.setAction(action);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = AssitHookUtil
                .getPendingIntent_Broadcast(context, requestCode, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmUtil.cancelAlarm(context, pendingIntent);
    }

    public static void dispatch(String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // Locking on the class keeps two callers from each creating a thread; the volatile field
        // lets the send after the block see the newest thread.
        synchronized (UploadDispatcher.class) {
            if (uploadThread == null || !uploadThread.isAlive()) {
                uploadThread = new UploadThread();
            }
        }
        uploadThread.sendIntent2(intent);
    }

}
