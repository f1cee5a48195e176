/*
 * Runs on the task's executor: blocks until all the task's parents have reported or the wait bound
 * passes, then posts the result to the main thread.
 */
package com.didi.globallink.runnable;

import app.pagelink.PageLinkListener.PageLinkResult;

class WaitRunnable implements Runnable {
    final ExecuteCallback callback;
    final PageLinkResult result;

    WaitRunnable(ExecuteCallback executeCallback, PageLinkResult result) {
        this.callback = executeCallback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.outer.task.awaitDependencies(callback.outer.timeoutMillis);
        callback.outer.mainHandler.post(new ExecuteRunnable(this));
    }
}
