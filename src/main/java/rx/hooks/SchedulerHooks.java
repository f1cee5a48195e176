/*
 * Lets a global hook change how schedulers are built or wrapped. createScheduler runs a Callable
 * through callableHook, or calls it directly when no hook is set. hookScheduler passes a scheduler
 * through schedulerHook, or returns it unchanged. Both read the volatile field once into a local,
 * so a concurrent change cannot swap the hook between the null check and the call. Any throwable
 * from a hook or Callable is rethrown through Exceptions.propagate.
 */
package rx.hooks;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

/**
 * Utility class to access the global hooks applied to schedulers.
 */
public final class SchedulerHooks {

    private SchedulerHooks() {
        throw new AssertionError("No instances.");
    }

    private static volatile Function<Callable<Scheduler>, Scheduler> callableHook;

    private static volatile Function<Scheduler, Scheduler> schedulerHook;

    static <T, R> R applyHook(Function<T, R> hook, T param) {
        try {
            return hook.apply(param);
        } catch (Throwable ex) {
            // Exceptions.propagate rethrows RuntimeExceptions and Errors as they are and wraps
            // checked exceptions in a RuntimeException, so callers need no throws clause.
            throw Exceptions.propagate(ex);
        }
    }

    static Scheduler applyCallableHook(Function<Callable<Scheduler>, Scheduler> hook, Callable<Scheduler> initializer) {
        Scheduler scheduler = applyHook(hook, initializer);
        // A hook may return null; rejecting it here makes a missing scheduler fail at once with a
        // clear message instead of later at first use.
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    static Scheduler callScheduler(Callable<Scheduler> scheduler) {
        try {
            Scheduler result = scheduler.call();
            if (result == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return result;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Calls the associated hook function.
     * @param scheduler the hook's input value
     * @return the value returned by the hook
     */
    public static Scheduler createScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = callableHook;
        if (f == null) {
            return callScheduler(scheduler);
        }
        return applyCallableHook(f, scheduler);
    }

    /**
     * Calls the associated hook function.
     * @param scheduler the hook's input value
     * @return the value returned by the hook
     */
    public static Scheduler hookScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }

        Function<Scheduler, Scheduler> f = schedulerHook;
        if (f == null) {
            return scheduler;
        }
        return applyHook(f, scheduler);
    }

}
