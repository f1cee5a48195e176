/*
 * Main-thread step that passes the waited-on result to LinkTaskRunnable.handleResult.
 */
package com.didi.globallink.runnable;

class ExecuteRunnable implements Runnable {
    final WaitRunnable waitRunnable;

    ExecuteRunnable(WaitRunnable waitRunnable) {
        this.waitRunnable = waitRunnable;
    }

    @Override
    public void run() {
        waitRunnable.callback.outer.handleResult(waitRunnable.result);
    }
}
