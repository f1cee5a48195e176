/*
 * Drives one task from start to verdict. run starts the task on the calling thread with an
 * ExecuteCallback. The callback checks the timing, waits on the task's executor for its
 * dependencies, and hops back to the main looper, where handleResult decides the outcome. A
 * cancelled task or a failed result passes the turn to dependents through notifyChildren. A
 * success cancels all other tasks and hooks the step's flow listener, so it can report and
 * navigate once its bean loads.
 */
package com.didi.globallink.runnable;

import android.os.Handler;
import android.os.Looper;

import com.didi.globallink.dispatcher.LinkTaskDispatcher;
import com.didi.globallink.task.LinkTask;
import app.pagelink.PageLinkListener.PageLinkBean;
import app.pagelink.PageLinkListener.PageLinkBeanListener;
import app.pagelink.PageLinkListener.PageLinkFlowListener;
import app.pagelink.PageLinkListener.PageLinkResult;
import linkutil.LinkLogger;
import linkutil.PageLinkHelper;

public class LinkTaskRunnable implements Runnable {
    LinkTask task;
    LinkTaskDispatcher dispatcher;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Upper bound for the dependency wait, computed by the dispatcher from ancestor timeouts; it
     * is not the task's own timeout.
     */
    long timeoutMillis;
    long startTime;

    public LinkTaskRunnable(LinkTask task, LinkTaskDispatcher dispatcher, long timeoutMillis) {
        this.task = task;
        this.dispatcher = dispatcher;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * A null result is ignored, so neither dependents nor the latch hear from this task.
     */
    final void handleResult(PageLinkResult result) {
        if (result == null) {
            return;
        }
        try {
            // Cancellation is checked before the result, so a task cancelled by another's success
            // is passed on to its dependents even if it also reported success.
            if (task.isCanceled()) {
                dispatcher.removeTask(task);
                LinkLogger.log(task.describeOp("executeOp", "task isCancel"));
                dispatcher.notifyChildren(task);
            } else if (result.isSuccess()) {
                dispatcher.cancelOtherTasks(task);
                if (result.getStep() != null) {
                    PageLinkFlowListener flowListener = result.getStep().getListener();
                    if (flowListener != null) {
                        flowListener.setBeanListener(new PageLinkBeanListener() {
                            @Override
                            public void onBeanLoaded(PageLinkBean bean) {
                                // When the bean loads, the show is reported only for a visible
                                // bean. The flow listener then gets the bean, the load is
                                // reported, and navigation uses the bean's fallback URL and biz
                                // id.
                                if (bean.isVisible()) {
                                    PageLinkHelper.reportShown(bean, bean.getType());
                                }
                                LinkLogger.log(task.describeOp("executeOp", "onPageLinkBack：" + bean.toString()));
                                flowListener.onPageLinkBean(bean);
                                PageLinkHelper.reportLoaded(bean, bean.getPageLink());
                                PageLinkHelper.navigate(dispatcher.getApplication(), bean.getFallbackUrl(), bean.getBizId());
                            }
                        });
                    }
                }
            } else {
                dispatcher.notifyChildren(task);
            }
        } catch (Exception e) {
            LinkLogger.log("executeOp fail " + e.toString());
        }
    }

    @Override
    public void run() {
        // Taken right before execute so ExecuteCallback can measure how long the task took to
        // report.
        startTime = System.currentTimeMillis();
        task.execute(new ExecuteCallback(this));
    }
}
