/*
 * Base of every chained task: a subclass supplies execute and may override its dependencies,
 * timeout, thread choice and executor. The constructor sizes a latch to the dependency count. Each
 * parent's notifyDependency takes one off, skipWait drains the latch at once, and
 * awaitDependencies blocks until it reaches zero or the given bound passes. pendingCount mirrors
 * the latch so the logs can tell an on-time release from an early wake-up.
 */
package com.didi.globallink.task;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.pagelink.PageLinkListener;
import com.didi.globallink.executor.TaskExecutorManager;
import linkutil.LinkLogger;

public abstract class LinkTask {
    /**
     * Shared, mutable default for every task that does not override getTimeout; changing it moves
     * both the late-result cutoff and the wait bounds the dispatcher derives.
     */
    public static long defaultTimeout = 5 * 1000;
    private CountDownLatch latch;
    /**
     * Counts parents that have not yet reported, alongside the latch; awaitDependencies reads it
     * to log whether every parent reported in time.
     */
    private int pendingCount;
    private boolean canceled;

    public LinkTask() {
        // 计数器，需要确定，最先的任务不用设置，所以可以设置0
        latch = new CountDownLatch(getDependencies() == null ? 0 : getDependencies().size());
        pendingCount = getDependencies() == null ? 0 : getDependencies().size();
    }

    //通知我依赖的任务完成的任务
    public void notifyDependency() {
        LinkLogger.log(describeOp("notify", "current wait count: " + pendingCount));
        pendingCount--;
        this.latch.countDown();
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName() + ": \n").append("isRunOnMainThread: " + isRunOnMainThread() + "\n");
        sb.append("DependsTaskListCount: " + (getDependencies() == null ? 0 : getDependencies().size()) + "\n");
        return sb.toString();
    }

    public String describeOp(String op, String args) {
        StringBuilder sb = new StringBuilder();
        sb.append(describe());
        sb.append("op: ").append(op).append("\t");
        sb.append(args != null ? "args: " + args + "\n" : "\n");
        return sb.toString();
    }

    public abstract void execute(PageLinkListener pageLinkCallback);

    // 当前任务依赖的任务
    public List<Class<? extends LinkTask>> getDependencies() {
        // The empty default gives a zero latch, so such a task never waits on dependencies.
        return Collections.emptyList();
    }

    // 任务是否已取消
    public boolean isCanceled() {
        return canceled;
    }

    // 任务的执行是否依赖主线程
    public boolean isRunOnMainThread() {
        return true;
    }

    public long getTimeout() {
        return defaultTimeout;
    }

    public Executor getExecutor() {
        return TaskExecutorManager.getInstance().getExecutor();
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * 跳过阻塞
     */
    public void skipWait() {
        // The count is copied first because the loop lowers pendingCount. With 2 outstanding
        // parents it counts down twice, which leaves the latch and pendingCount at 0 and releases
        // any waiter; at zero it does nothing.
        int preCount = pendingCount;
        LinkLogger.log(describeOp("skipWait", "current wait count: " + pendingCount));
        for (long i = 0; i < preCount; i++) {
            pendingCount--;
            this.latch.countDown();
        }
    }

    public void awaitDependencies(long executeTimeoutMills) {
        try {
            long startTime = System.currentTimeMillis();
            LinkLogger.log(describeOp("waitToNotify", "wait start time: " + startTime));
            // The return value is ignored; the log below uses pendingCount to tell a full release
            // from a timeout.
            latch.await(executeTimeoutMills, TimeUnit.MILLISECONDS);
            long cost = System.currentTimeMillis() - startTime;
            LinkLogger.log(describeOp("wait end and start run", "wait cost time: " + cost + "ms") + "\n"
                    + ((pendingCount == 0) ? "父任务执行在限制时间内" : "父任务执行超时，提前唤醒--"));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
