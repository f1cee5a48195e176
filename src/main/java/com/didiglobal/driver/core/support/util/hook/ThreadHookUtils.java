/*
 * Decides for each call site whether a new thread or executor task should run instead on one
 * shared cached pool. Callers pass a hookPosition and a hookType. shouldHook reads the
 * "ibt_driver_thread_merge" Apollo toggle once, caches the result with its priority and position
 * lists in static fields, and answers by substring match. HookThread applies this check when
 * started, and the execute and submit helpers apply it before choosing between the pool and the
 * caller's own executor.
 */
package com.didiglobal.driver.core.support.util.hook;

import java.util.Objects;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 处理Thread相关API的hook，用线程池统一执行线程事件
 */
public class ThreadHookUtils {
    /**
     * Null until the first shouldHook call with a non-null position; from then on it fixes the
     * toggle result and the three fields below.
     */
    static volatile Boolean threadMergeEnabled;
    private static final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * Pool threads are named ThreadHook-1, ThreadHook-2 and so on, and read hookPriority when
     * created, so threads made before the toggle is read run at normal priority.
     */
    private static final ExecutorService hookPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread t = new Thread(runnable, "ThreadHook-" + threadCounter.getAndIncrement());
            t.setPriority(hookPriority);
            return t;
        }
    });
    static int hookPriority = Thread.NORM_PRIORITY;
    static String singleHookPositions = "";
    static String poolHookPositions = "";

    public static class HookThread extends Thread {
        private Runnable task;
        private String hookPosition;
        private String hookType;

        private void initHook(String hookPosition, String hookType, Runnable task) {
            this.hookPosition = hookPosition;
            this.hookType = hookType;
            this.task = task;
        }

        @Override
        public synchronized void start() {
            // ThreadFactory threads always start as real threads. For other types, a hooked thread
            // sends only its target to the pool, so this Thread object itself never runs, and a
            // run override in a subclass is not executed.
            if (Objects.equals(hookType, "ThreadFactory")) {
                super.start();
            } else if (shouldHook(hookPosition, hookType)) {
                hookPool.execute(task);
            } else {
                super.start();
            }
        }

        public HookThread(String hookPosition, String hookType, Runnable target) {
            super(target);
            initHook(hookPosition, hookType, target);
        }

        public HookThread(String hookPosition, String hookType, Runnable target, String name) {
            super(target, name);
            initHook(hookPosition, hookType, target);
        }

        public HookThread(String hookPosition, String hookType, ThreadGroup group, Runnable target, String name) {
            super(group, target, name);
            initHook(hookPosition, hookType, target);
        }

        public HookThread(String hookPosition, String hookType, ThreadGroup group, Runnable target, String name, long stackSize) {
            super(group, target, name, stackSize);
            initHook(hookPosition, hookType, target);
        }

        public HookThread(String hookPosition, String hookType, ThreadGroup group, Runnable target, String name, long stackSize, boolean inheritThreadLocals) {
            super(group, target, name, stackSize);
            initHook(hookPosition, hookType, target);
        }
    }

    static ExecutorService getHookPool() {
        return hookPool;
    }

    static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public static boolean shouldHook(String hookPosition, String hookType) {
        if (hookPosition == null) {
            new StringBuilder().append("no hookType: ").append(hookType).append(", hookPosition: ").append(hookPosition);
            return false;
        }
        if (threadMergeEnabled == null) {
            ApolloToggle2 toggle = ApolloClient.getToggle("ibt_driver_thread_merge");
            // Positions come from the experiment's "ThreadSingle" and "ThreadPool" string params,
            // and the priority comes from "ThreadPriority", defaulting to 5, the same value as
            // Thread.NORM_PRIORITY.
            if (toggle.allow()) {
                hookPriority = toggle.getExperiment().getIntParam("ThreadPriority", 5);
                singleHookPositions = toggle.getExperiment().getStringParam("ThreadSingle", "");
                poolHookPositions = toggle.getExperiment().getStringParam("ThreadPool", "");
                threadMergeEnabled = Boolean.TRUE;
            } else {
                threadMergeEnabled = Boolean.FALSE;
            }
        }
        if (!threadMergeEnabled) {
            new StringBuilder().append("no hookType: ").append(hookType).append(", hookPosition: ").append(hookPosition);
            return false;
        }
        // Matching is by substring: "a.B.run:42" is hooked if the list contains that text or just
        // "a.B.run", the part before the first colon. An empty position matches any list, because
        // every string contains "".
        String method = hookPosition.split(":")[0]; // 是否命中方法名
        // Only the ThreadSingle and ThreadPool types can be hooked; any other type falls through
        // to false.
        if (Objects.equals(hookType, "ThreadSingle")) {
            if (singleHookPositions.contains(hookPosition) || singleHookPositions.contains(method)) {
                new StringBuilder().append("yes hookType: ").append(hookType).append(", hookPosition: ").append(hookPosition);
                return true;
            }
        } else if (Objects.equals(hookType, "ThreadPool")) {
            if (poolHookPositions.contains(hookPosition) || poolHookPositions.contains(method)) {
                new StringBuilder().append("yes hookType: ").append(hookType).append(", hookPosition: ").append(hookPosition);
                return true;
            }
        }
        new StringBuilder().append("no hookType: ").append(hookType).append(", hookPosition: ").append(hookPosition);
        return false;
    }

    public static Thread newHookThread(String hookPosition, String hookType, Runnable target) {
        return new HookThread(hookPosition, hookType, target);
    }

    public static Thread newHookThreadWithName(String hookPosition, String hookType, Runnable target, String name) {
        return new HookThread(hookPosition, hookType, target, name);
    }

    public static Thread newHookThreadInGroup(String hookPosition, String hookType, ThreadGroup group, Runnable target, String name) {
        return new HookThread(hookPosition, hookType, group, target, name);
    }

    /**
     * When the position is not hooked, the command goes unchanged to the caller's own executor;
     * executeHookedOn and submitHooked make the same choice.
     */
    public static void executeHooked(String hookPosition, String hookType, Executor origExecutor, Runnable command) {
        if (shouldHook(hookPosition, hookType)) {
            hookPool.execute(command);
        } else {
            origExecutor.execute(command);
        }
    }

    public static void executeHookedOn(String hookPosition, String hookType, ExecutorService origExecutorService, Runnable command) {
        if (shouldHook(hookPosition, hookType)) {
            hookPool.execute(command);
        } else {
            origExecutorService.execute(command);
        }
    }

    /** The ExecutorService form the Kotlin callers use; same choice as executeHookedOn. */
    public static void execute(String hookPosition, String hookType, ExecutorService origExecutorService, Runnable command) {
        executeHookedOn(hookPosition, hookType, origExecutorService, command);
    }

    public static Future submitHooked(String hookPosition, String hookType, ExecutorService origExecutorService, Runnable command) {
        if (shouldHook(hookPosition, hookType)) {
            // The returned Future comes from whichever executor received the command.
            return hookPool.submit(command);
        } else {
            return origExecutorService.submit(command);
        }
    }
}
