/*
 * Runs a set of page-link tasks as a dependency chain and reports when none of them succeeds.
 * Tasks are queued with addAppStartTask2. Then start, on the main thread, has TaskSorter fill the
 * instance, child and parent maps and return an order, copies that order into allTasks, and starts
 * every task with a wait bound derived from its ancestors' timeouts. A failed, timed-out or
 * cancelled task comes back through notifyChildren, which wakes its dependents and counts down a
 * shared CountDownTask. The first success goes through cancelOtherTasks instead, which cancels the
 * rest and the latch; if the latch drains or its wait passes first, the FailureCallback fires.
 */
package com.didi.globallink.dispatcher;

import android.app.Application;
import android.os.Looper;

import com.didi.globallink.runnable.LinkTaskRunnable;
import com.didi.globallink.task.CountDownTask;
import com.didi.globallink.task.LinkTask;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;
import app.pagelink.PageLinkListener;
import app.pagelink.PageLinkListener.PageLinkResult;
import linkutil.LinkLogger;
import linkutil.TaskSorter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkTaskDispatcher {
    /**
     * Keyed by task class, so dependencies resolve to one instance per class; filled by
     * TaskSorter.sort during start.
     */
    private HashMap<Class<? extends LinkTask>, LinkTask> taskInstances = new HashMap<>();
    /**
     * Maps a task class to the classes that depend on it; notifyChildren walks this list.
     */
    private HashMap<Class<? extends LinkTask>, List<Class<? extends LinkTask>>> childTasks = new HashMap<>();
    /**
     * Maps a task class to the classes it depends on; calculateMaxWaitTime walks this list.
     */
    private HashMap<Class<? extends LinkTask>, List<Class<? extends LinkTask>>> parentTasks = new HashMap<>();
    private List<LinkTask> sortedTasks;
    /**
     * Tasks that can still report; entries leave through removeTask, notifyChildren or
     * cancelOtherTasks, and whatever remains when one task succeeds is cancelled.
     */
    private List<LinkTask> pendingTasks = new ArrayList<>();
    private List<LinkTask> allTasks = new ArrayList<>();
    private Application application;
    private long startTime;
    /**
     * Assigned in runTasks before any task is started.
     */
    private CountDownTask latchTask;
    private FailureCallback callback;

    private LinkTaskDispatcher() {

    }

    public static LinkTaskDispatcher create() {
        return new LinkTaskDispatcher();
    }

    /**
     * The latch is built first with one count per task and waits at most the longest ancestor
     * chain plus that task's own timeout before it declares failure. Each task is then started
     * synchronously on the calling thread, in sorted order.
     */
    private void runTasks() {
        long maxWaitTime = 0;
        for (LinkTask task : allTasks) {
            maxWaitTime = Math.max(maxWaitTime, calculateMaxWaitTime(task) + task.getTimeout());
        }
        latchTask = new CountDownTask(maxWaitTime, allTasks.size());
        for (LinkTask task : allTasks) {
            long maxMills = calculateMaxWaitTime(task);
            LinkLogger.log(task.getClass().getSimpleName() + " maxWaitTime: " + maxMills);
            new LinkTaskRunnable(task, this, maxMills).run();
        }

        ThreadHookUtils.executeHooked("com.didi.globallink.dispatcher.LinkTaskDispatcher:118", "ThreadPool", latchTask.getExecutor(), new Runnable() {
            @Override
            public void run() {
                latchTask.execute(new PageLinkListener() {
                    @Override
                    public void onPageLinkResult(PageLinkResult result) {
                        LinkLogger.log(latchTask.getClass().getSimpleName() + "-All Task Failed");
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }
        });
    }

    /**
     * The bound is the largest, over direct parents, of that parent's timeout plus the parent's
     * own bound, so a task waits as long as the slowest chain above it. With default 5000 ms
     * timeouts and a chain A, B, C: A gets 0, B gets 5000, and C gets 5000 + 5000 = 10000. Parents
     * with no registered instance are skipped.
     */
    private long calculateMaxWaitTime(LinkTask task) {
        if (task == null) {
            return 0;
        }
        List<Class<? extends LinkTask>> father = parentTasks.get(task.getClass());
        long maxMills = 0;
        if (father == null || father.size() == 0) {
            return maxMills;
        }
        for (Class<? extends LinkTask> aClass : father) {
            LinkTask linkTask = taskInstances.get(aClass);
            if (linkTask != null) {
                maxMills = Math.max(maxMills, linkTask.getTimeout() + calculateMaxWaitTime(linkTask));
            }
        }
        return maxMills;
    }

    private void collectTasks() {
        for (LinkTask task : sortedTasks) {
            allTasks.add(task);
        }
    }

    private void logTaskOrder() {
        StringBuilder sb = new StringBuilder();
        sb.append("当前所有任务排好的顺序为：");
        for (int i = 0; i < sortedTasks.size(); i++) {
            LinkTask next = sortedTasks.get(i);
            String className = next.getClass().getSimpleName();
            if (i != 0) {
                sb.append("---＞");
            }
            sb.append(className);
        }
        LinkLogger.log(sb.toString());
    }

    /**
     * Null is rejected at once; tasks only queue here, and nothing runs until start.
     */
    public LinkTaskDispatcher addAppStartTask2(LinkTask appStartTask) {
        if (appStartTask == null) {
            throw new RuntimeException("addAppStartTask() 传入的appStartTask为null");
        }
        pendingTasks.add(appStartTask);
        return this;
    }

    /**
     * Called on the first successful result. Every other pending task is flagged cancelled and
     * released from its dependency wait, so its later result is routed to notifyChildren. The
     * latch is cancelled so the failure callback does not run.
     */
    public void cancelOtherTasks(LinkTask currentTask) {
        LinkLogger.log(currentTask.describeOp("cancelOtherTasks", null));
        pendingTasks.remove(currentTask);
        for (LinkTask task : pendingTasks) {
            task.setCanceled(true);
            task.skipWait();
        }
        latchTask.setCanceled(true);
        latchTask.skipWait();
    }

    public Application getApplication() {
        return application;
    }

    public void removeTask(LinkTask task) {
        pendingTasks.remove(task);
    }

    public LinkTaskDispatcher setCallback(FailureCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface FailureCallback {
        void onFailure();
    }

    /**
     * Called when a task is out of the running: failed, timed out or cancelled.
     */
    public void notifyChildren(LinkTask task) {
        LinkLogger.log(task.describeOp("notifyChildren", null));
        pendingTasks.remove(task);
        // latchTask is assigned in runTasks before any task starts; the check avoids a
        // NullPointerException for calls that come earlier.
        if (latchTask != null) {
            latchTask.countDown();
        }
        // Each dependent gets one notifyDependency, which lowers its latch by one; a dependent
        // with two parents needs both to report before its wait ends early.
        List<Class<? extends LinkTask>> childNames = childTasks.get(task.getClass());
        if (childNames != null && childNames.size() > 0) {
            for (Class<? extends LinkTask> name : childNames) {
                if (taskInstances.get(name) != null) {
                    taskInstances.get(name).notifyDependency();
                }
            }
        }
    }

    /**
     * Must run on the main thread. Any exception, including the one from the thread check, is
     * caught and only logged, so start never throws to its caller.
     */
    public void start(Application application) {
        try {
            this.application = application;
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new RuntimeException("start方法必须在主线程调用");
            }
            startTime = System.currentTimeMillis();

            this.sortedTasks = TaskSorter.sort(pendingTasks, taskInstances, childTasks, parentTasks);
            LinkLogger.log("mTaskChildHashMap: " + childTasks.toString());
            LinkLogger.log("taskFatherMap: " + parentTasks.toString());
            collectTasks();
            logTaskOrder();
            runTasks();
        } catch (Exception e) {
            LinkLogger.log(e.toString());
        }
    }
}
