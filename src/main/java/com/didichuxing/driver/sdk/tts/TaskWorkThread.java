/*
 * Single background thread that runs playback tasks one at a time from a priority queue.
 * TaskManager calls addTask from other threads. When a task is already playing, stateTable uses
 * the priority relation and the new task's priority value to choose one of three outcomes: queue
 * the new task, cancel the playing one and queue, or reject. run() takes the next task, skips it
 * if it is cancelled, otherwise executes it, and reports it back to TaskManager.removeTask.
 * shutdown() clears the queue and interrupts the thread.
 */
package com.didichuxing.driver.sdk.tts;

import android.os.Process;

import com.didichuxing.driver.sdk.tts.task.ITask;
import logging.TtsLogger;

import java.util.concurrent.PriorityBlockingQueue;

final class TaskWorkThread extends Thread {

    private final PriorityBlockingQueue<ITask> pendingTasks;

    private volatile boolean quitRequested = false;
    private volatile boolean running = false;
    /**
     * Set and read on this thread, but also read by addTask on caller threads, hence volatile;
     * removeCurrentTask clears it.
     */
    private volatile ITask currentTask;
    private static final int WAITING = 0;
    private static final int CANCEL_CURRENT = 1;
    private static final int THROW = -1;
    /**
     * Row 0 means the same priority, row 1 a higher new priority (greater getValue), row 2 a lower
     * one; the column is the new task's priority value, across five columns. Example: a new task
     * of value 1 arriving below a playing task reads stateTable[2][1], which is THROW; a value of
     * 3 reads WAITING, so it is queued.
     */
    private static final int[/* 新任务与当前任务的优先级关系 */][/* 新任务优先级 */] stateTable = new int[][]{
            /* 同级 */{CANCEL_CURRENT, CANCEL_CURRENT, WAITING, WAITING, WAITING},
            /* 更高 */{CANCEL_CURRENT, CANCEL_CURRENT, CANCEL_CURRENT, CANCEL_CURRENT, CANCEL_CURRENT},
            /* 更低 */{THROW, THROW, WAITING, WAITING, WAITING},
    };


    TaskWorkThread() {
        pendingTasks = new PriorityBlockingQueue<>();
    }

    private void removeCurrentTask() {
        TtsLogger.getInstance().log("WorkThread removeCurTask");
        if (currentTask != null) {
            TtsLogger.getInstance().log("WorkThread removeCurTask " + currentTask.toString());
            TaskManager.getInstance().removeTask(currentTask);
            currentTask = null;
        }
    }

    /**
     * Returns false only for THROW; when nothing is playing, any task is queued without consulting
     * the table.
     */
    public boolean addTask(ITask task) {
        TtsLogger.getInstance().log("WorkThread: add");
        ITask current = currentTask;
        boolean result = true;
        if (current == null || !current.isPlaying()) {
            pendingTasks.add(task);
            return result;
        }
        Priority curPriority = current.getPriority();
        Priority newPriority = task.getPriority();
        int relation = newPriority.getValue() > curPriority.getValue() ? 1
                : newPriority.getValue() == curPriority.getValue() ? 0 : 2;
        int state = stateTable[relation][newPriority.getValue()];
        TtsLogger.getInstance().log("WorkThread: newTask state=" + state);
        switch (state) {
            case WAITING: {
                TtsLogger.getInstance().log("WorkThread：newTask add");
                pendingTasks.add(task);
                break;
            }
            case CANCEL_CURRENT: {
                // cancel current task and queue the new one
                TtsLogger.getInstance().log("WorkThread: curTask cancel");
                current.cancel();
                pendingTasks.add(task);
                break;
            }
            case THROW:
                TtsLogger.getInstance().log("WorkThread: newTask throw");
                result = false;
                break;
            default:
                // NO op
                break;
        }
        return result;
    }

    /**
     * quitRequested is set before interrupt(), so the interrupted run loop sees the request and
     * clears running.
     */
    public void shutdown() {
        pendingTasks.clear();
        quitRequested = true;
        interrupt();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public synchronized void start() {
        super.start();
        running = true;
    }

    @Override
    public void run() {
        super.run();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                // take() 本身就是阻塞操作，这里不存在异步操作
                currentTask = pendingTasks.take();
                TtsLogger.getInstance().log("WorkThread curTask " + currentTask.toString());
                // A task cancelled while it waited is dropped; the finally block then finds
                // currentTask already null and does nothing more.
                if (currentTask.isCanceled()) {
                    removeCurrentTask();
                    continue;
                }
                currentTask.execute();
                TtsLogger.getInstance().log("WorkThread curTask complete " + currentTask.toString());
            } catch (InterruptedException e) {
                TtsLogger.getInstance().logError(e);
                if (quitRequested) {
                    running = false;
                }
            } catch (Throwable t) {
                TtsLogger.getInstance().logError(t);
                if (quitRequested) {
                    running = false;
                }
            } finally {
                // Runs after every iteration, including failures, so each task that is taken and
                // executed is passed to TaskManager.removeTask and currentTask is reset.
                removeCurrentTask();
            }
        }
    }
}
