/*
 * Failure watchdog built on the task type. Its latch starts at the number of tasks and loses one
 * per notifyChildren call. execute blocks its thread until the latch drains or the timeout passes.
 * Then, unless it is cancelled, it calls the listener with a null result on the main thread.
 */
package com.didi.globallink.task;

import android.os.Handler;
import android.os.Looper;

import app.pagelink.PageLinkListener;
import linkutil.LinkLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CountDownTask extends LinkTask {
    private CountDownLatch latch2;
    private long timeout;

    public CountDownTask(long timeout, int size) {
        super();
        this.timeout = timeout;
        latch2 = new CountDownLatch(size);
    }

    @Override
    public void execute(final PageLinkListener listener) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // The await result is ignored, so draining and timing out lead to the same failure
            // report; only the cancelled flag stops it.
            this.latch2.await(timeout, TimeUnit.MILLISECONDS);
            if (isCanceled()) {
                LinkLogger.log(getClass().getSimpleName() + "is canceled");
                return;
            }
            long cost = System.currentTimeMillis() - currentTimeMillis;
            LinkLogger.log(getClass().getSimpleName() + "all task fail cost:" + cost + "ms");

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the main thread, because a success may cancel the watchdog
                    // between the end of the wait and the running of this post.
                    if (CountDownTask.this.isCanceled()) {
                        LinkLogger.log(getClass().getSimpleName() + "is canceled");
                        return;
                    }
                    if (listener != null) {
                        listener.onPageLinkResult(null);
                    }
                }
            });
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void countDown() {
        CountDownLatch latch2 = this.latch2;
        if (latch2 != null) {
            latch2.countDown();
        }
    }
}
