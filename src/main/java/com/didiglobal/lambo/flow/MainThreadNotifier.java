/*
 * Delivers flow execution results to the listener held by FlowMonitor on the Android main thread,
 * through one lazily created singleton bound to the main looper.
 */
package com.didiglobal.lambo.flow;

import android.os.Handler;
import android.os.Looper;

import com.didiglobal.lambo.flow.model.FlowExecutionResult;

class MainThreadNotifier {
    private Handler handler;
    private static volatile MainThreadNotifier instance;
    
    private MainThreadNotifier() {
        this.handler = new Handler(Looper.getMainLooper());
    }
    
    public static MainThreadNotifier getInstance() {
        if (instance == null) {
            synchronized (MainThreadNotifier.class) {
                if (instance == null) {
                    instance = new MainThreadNotifier();
                }
            }
        }
        return instance;
    }
    
    protected void notifyOnMain(final FlowExecutionResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the runnable runs, not when it is posted, so a
                // listener set in between still receives this result.
                FlowResultCallback callback = FlowMonitor.getInstance().listener;
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
    
}
