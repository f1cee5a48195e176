/*
 * Receives a task's result and drops it as a timeout if it came too late. Otherwise it hands the
 * result to a WaitRunnable on the task's executor, so the dependency wait does not block the
 * reporting thread.
 */
package com.didi.globallink.runnable;

import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import app.pagelink.PageLinkListener;
import app.pagelink.PageLinkListener.PageLinkResult;
import linkutil.LinkLogger;

class ExecuteCallback implements PageLinkListener {
    final LinkTaskRunnable outer;

    ExecuteCallback(LinkTaskRunnable linkTaskRunnable) {
        this.outer = linkTaskRunnable;
    }

    @Override
    public void onPageLinkResult(PageLinkResult result) {
        long executeTime = System.currentTimeMillis() - outer.startTime;
        LinkLogger.log(outer.task.describeOp("executeOp", "--Executetime: " + executeTime));

        // Allows 20 ms of grace: with the 5000 ms default, a result after 5020 ms still passes,
        // while one after 5021 ms is discarded and the dependents are notified.
        if (executeTime - 20 > outer.task.getTimeout()) {
            outer.dispatcher.removeTask(outer.task);
            LinkLogger.log(outer.task.describeOp("executeOp time out", "task isCancel"));
            outer.dispatcher.notifyChildren(outer.task);
            return;
        }
        ThreadHookUtils.executeHooked("com.didi.globallink.runnable.LinkTaskRunnable$1:45", "ThreadPool", outer.task.getExecutor(), new WaitRunnable(ExecuteCallback.this, result));
    }
}
