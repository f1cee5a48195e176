/*
 * Gathers device attributes off the main thread and reports the outcome on the main thread.
 * collectAttributes starts a new thread that asks an AttributeManager for the attributes and wraps
 * the list or the Exception in SuccessRunnable or ErrorRunnable. It posts that runnable to a
 * Handler on the main looper, so the Callback always runs there.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

class DeviceInfoCollector {

    interface Callback {
        void onSuccess(List<Attribute> attributes);

        void onError(Exception exception);
    }

    private Context context;
    private List<String> allowedKeys;

    DeviceInfoCollector(Context context, List<String> allowedKeys) {
        this.context = context;
        this.allowedKeys = allowedKeys;
    }

    /**
     * Overridable, so a subclass can supply a different Handler for the main looper.
     */
    protected Handler createHandler(Looper looper) {
        return new Handler(looper);
    }

    void collectAttributes(final Callback callback) {
        Thread thread = com.didiglobal.driver.core.support.util.hook.ThreadHookUtils.newHookThread("com.brirara.android.x:-1", "ThreadSingle", new Runnable() {
            @Override
            public void run() {
                Runnable callResult;
                try {
                    List<Attribute> attributes = new AttributeManager(context, allowedKeys).gatherAttributes(context);
                    callResult = new SuccessRunnable(attributes, callback);
                } catch (Exception e) {
                    callResult = new ErrorRunnable(e, callback);
                }
                // At most one runnable is posted per run. An Error that is not an Exception
                // escapes the catch and posts nothing.
                createHandler(Looper.getMainLooper()).post(callResult);
            }
        });
        thread.start();
    }

    /**
     * Carries the gathered list from the worker thread to the main-thread callback.
     */
    static class SuccessRunnable implements Runnable {
        private final List<Attribute> attributes;
        private final Callback callback;

        SuccessRunnable(List<Attribute> attributes, Callback callback) {
            this.attributes = attributes;
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onSuccess(attributes);
        }
    }

    static class ErrorRunnable implements Runnable {
        private final Exception error;
        private final Callback callback;

        ErrorRunnable(Exception error, Callback callback) {
            this.error = error;
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.onError(error);
        }
    }
}
