/*
 * Keeps one process-wide registry of submitted playback tasks and feeds them to a single
 * TaskWorkThread. submitTask starts or restarts the worker when it is not running. addTask then
 * stamps a sequence number, optionally cancels every tracked task, and hands the task to the
 * worker. Only tasks the worker accepts are tracked, by weak reference, in the shared tasks set,
 * which is guarded by its own lock. The worker calls removeTask after each task, and the
 * ThreadOptGate flag switches cancel and remove between two code paths.
 */
package com.didichuxing.driver.sdk.tts;

import com.didichuxing.driver.sdk.tts.task.ITask;
import logging.TtsLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TaskPool+Task管理类
 */
class TaskManager {

    private static final TaskManager INSTANCE = new TaskManager();
    /**
     * Sequence source for setSequence; quitWorker resets it to 0 on every worker restart, so
     * numbering starts again at 1.
     */
    private final AtomicInteger idGenerator = new AtomicInteger();
    /**
     * Weak references let a finished task that nothing else holds be collected. Cleared entries
     * are skipped during cancel and may be dropped by removeTask. Every access synchronizes on the
     * set itself.
     */
    private final Set<WeakReference<ITask>> tasks = new HashSet<>();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    private int nextTaskId() {
        return idGenerator.incrementAndGet();
    }

    /**
     * Ids handed out by TtsController are task hash codes, so cancelByTag compares against
     * task.hashCode().
     */
    static boolean sameTag(int tag, int taskTag) {
        return tag == taskTag;
    }

    private TaskWorkThread workThread;


    /**
     * Stops the current worker, forgets all tracked tasks and resets the counter; the workThread
     * field keeps pointing at the stopped thread until startWorker replaces it.
     */
    private synchronized void quitWorker() {
        if (workThread != null) {
            workThread.shutdown();
        }
        synchronized (tasks) {
            tasks.clear();
        }
        idGenerator.set(0);
        TtsLogger.getInstance().log("TaskManager: quit thread");
    }

    /**
     * Reads the field once into a local, so the null check and isRunning() act on the same thread
     * object.
     */
    private boolean isThreadRunning() {
        TaskWorkThread thread = workThread;
        return (thread != null && thread.isRunning());
    }

    /**
     * Always tears down the previous worker first; if creating or starting the new thread throws,
     * the teardown runs again.
     */
    private synchronized void startWorker() {
        quitWorker();
        TtsLogger.getInstance().log("TaskPool: start thread");
        try {
            workThread = new TaskWorkThread();
            workThread.start();
        } catch (Exception e) {
            quitWorker();
        }
    }

    interface TaskFilter {
        boolean matches(ITask task);
    }

    public void cancelAll() {
        TtsLogger.getInstance().log("TaskManager cancelAll");
        cancelMatching(new TaskFilter() {
            @Override
            public boolean matches(ITask task) {
                return true;
            }
        });
    }

    public void cancelByTag(final int tag) {
        TtsLogger.getInstance().log("TaskManager cancelByTag tag=" + tag);
        cancelMatching(new TaskFilter() {
            @Override
            public boolean matches(ITask task) {
                return task != null && sameTag(tag, task.hashCode());
            }
        });
    }

    /**
     * With the gate off, matching tasks are cancelled while the set lock is held. With the gate
     * on, live matches are collected under the lock and cancelled after it is released. In both
     * paths cleared references are skipped, not removed.
     */
    private void cancelMatching(TaskFilter filter) {
        if (!ThreadOptGate.isThreadOptEnabled()) {
            synchronized (tasks) {
                Iterator<WeakReference<ITask>> it = tasks.iterator();

                while (it.hasNext()) {
                    WeakReference<ITask> wt = it.next();
                    if (wt != null && wt.get() != null) {
                        ITask t = wt.get();
                        if (filter.matches(t)) {
                            t.cancel();
                        }
                    }
                }
                return;
            }
        }

        com.didiglobal.lambo.MonitorChannel.get("").log("TaskManager cancel");

        // 在锁外取消，避免持锁回调
        ArrayList<ITask> copy = new ArrayList<>();
        synchronized (tasks) {
            Iterator<WeakReference<ITask>> it = tasks.iterator();

            while (it.hasNext()) {
                WeakReference<ITask> wt = it.next();
                ITask t = wt != null ? wt.get() : null;
                if (t == null) {
                    continue;
                }
                if (filter.matches(t)) {
                    copy.add(t);
                }
            }
        }

        for (ITask t : copy) {
            t.cancel();
        }
    }

    /**
     * The task's own remove() runs first, outside the lock. With the gate on, at most one entry is
     * dropped per call: whichever entry the iteration reaches first that is either already cleared
     * or points at this task.
     */
    void removeTask(ITask task) {
        if (task != null) {
            task.remove();
        }

        synchronized (tasks) {
            if (!ThreadOptGate.isThreadOptEnabled()) {
                tasks.remove(task);
                return;
            }

            com.didiglobal.lambo.MonitorChannel.get("").log("TaskManager remove");
            Iterator<WeakReference<ITask>> it = tasks.iterator();

            WeakReference<ITask> found = null;

            // 移除第一个已被回收或指向该任务的引用
            while (it.hasNext()) {
                WeakReference<ITask> wt = it.next();
                ITask t = wt != null ? wt.get() : null;
                if (t != null && t != task) {
                    continue;
                }
                found = wt;
                break;
            }

            if (found != null) {
                tasks.remove(found);
            }
        }
    }

    /**
     * Returns null without queuing when task is null or its priority value equals
     * Priority.INVALID. cancelAll runs before the new task is tracked, so a cancelling submit
     * never cancels the task itself. A task the worker rejects is still returned but never
     * tracked.
     */
    private ITask addTask(ITask task, boolean isCanceling) {
        TtsLogger.getInstance().log("TaskManager add");
        if (task == null) {
            return null;
        }
        TtsLogger.getInstance().log("TaskManager add " + task.hashCode() + " isCanceling=" + isCanceling);
        if (task.getPriority().getValue() == Priority.INVALID.getValue()) {
            TtsLogger.getInstance().log("TaskManager throw invalid task");
            return null;
        }
        task.setSequence(nextTaskId());
        if (isCanceling) {
            cancelAll();
        }
        TaskWorkThread thread = workThread;
        if (thread != null && thread.addTask(task)) {
            synchronized (tasks) {
                tasks.add(new WeakReference<>(task));
            }
        }
        return task;
    }

    public void submit(ITask task) {
        submitTask(task, false);
    }

    /**
     * The worker is checked before adding, so a stopped thread is restarted first; a restart also
     * clears the tracked set and restarts sequence numbering.
     */
    public void submitTask(ITask task, boolean isCanceling) {
        boolean isExecutorRunning = isThreadRunning();
        TtsLogger.getInstance().log("TaskManager:  checkThreadIsRunning = " + isExecutorRunning);
        if (!isExecutorRunning) {
            startWorker();
        }
        addTask(task, isCanceling);
    }
}
