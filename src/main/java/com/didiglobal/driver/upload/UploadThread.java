/*
 * Background HandlerThread that runs upload tasks one at a time, in the order their intents
 * arrive. Tasks are looked up by intent action in a fixed map built once at class load. That map
 * holds the ServiceLoader entries that carry a ServiceAlias, plus the built-in basic info task.
 * sendIntent2 posts an intent to the handler, whose handleMessage passes it to handleIntent on
 * this thread.
 */
package com.didiglobal.driver.upload;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import serviceannotation.ServiceAlias;

import com.didichuxing.driver.sdk.DriverApplication;
import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class UploadThread extends HandlerThread {
    private volatile Looper looper;
    private volatile Handler handler;

    private static final ServiceLoader<UploadTask> taskServices =
            ServiceLoader.create(UploadTask.class);
    private static final Map<String, UploadTask> taskMap;

    static {
        Map<String, UploadTask> tmp = new HashMap<>();
        for (UploadTask uploadTask : taskServices) {
            if (uploadTask.getClass().isAnnotationPresent(ServiceAlias.class)) {
                tmp.put(uploadTask.getClass().getAnnotation(ServiceAlias.class).alias(), uploadTask);
            }
        }
        // Added after the loop, so this entry replaces any service registered under the same
        // alias.
        tmp.put("ACTION_UPLOAD_BASIC_INFO", new BasicInfoUploadTask());
        taskMap = Collections.unmodifiableMap(tmp);
    }

    public UploadThread() {
        super("UploadThread", Process.THREAD_PRIORITY_BACKGROUND);
        // start must run before getLooper, which blocks until the thread has created its looper;
        // the handler built next then delivers messages on this thread.
        start();

        looper = getLooper();
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = (Intent) msg.obj;
                dispatchFromHandler(UploadThread.this, intent);
            }
        };

    }

    static void dispatchFromHandler(UploadThread uploadThread, Intent intent) {
        uploadThread.handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        if (intent == null || intent.getAction() == null) {
            DriverLogger.getInstance().debug("UploadThread",
                    "[onHandleIntent()] called but intent == null || intent.getAction() == null");
            return;
        }

        String action = intent.getAction();
        // Unknown actions are dropped silently. Exceptions from a task are caught and logged, so
        // one failing task does not stop the thread from handling later messages.
        if (!taskMap.containsKey(action)) {
            return;
        }
        try {
            UploadTask task = taskMap.get(action);
            if (task != null) {
                task.execute(DriverApplication.getInstance(), intent.getExtras());
            }
        } catch (Exception e) {
            DriverLogger.getInstance().logMessage(Log.getStackTraceString(e));
        }
    }

    public synchronized void sendIntent2(Intent intent) {
        if (looper == null) {
            DriverLogger.getInstance().debug("UploadThread",
                    "[sendIntent()] called but intent is null");
            return;
        }
        handler.obtainMessage(0 /* unused */, intent).sendToTarget();
    }
}
