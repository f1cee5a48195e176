package com.didi.sdk.dpush.thread;

/** Where a DPush listener is called; mapped one to one onto the push dispatcher's modes. */
public enum ThreadMode {
    MAIN,
    BACKGROUND,
    ASYNC
}
