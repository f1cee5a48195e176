package com.didi.sdk.push.thread;

import android.os.Handler;
import android.os.Looper;

/** Handler bound to the main looper, for MAIN subscribers. */
public class MainThreadHandler extends Handler {
    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
