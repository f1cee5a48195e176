package com.didi.sdk.push.thread;

/** Where a push subscriber is called: the main thread, one background thread in turn, or any pool thread. */
public enum ThreadMode {
    MAIN,
    BACKGROUND,
    ASYNC
}
