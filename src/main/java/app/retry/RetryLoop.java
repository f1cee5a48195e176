/*
 * Runs a function repeatedly, taking each next input from a continuation, until the continuation
 * returns null or the call budget is spent. An exception from the function propagates at once and
 * ends the loop.
 */
package app.retry;

/**
 * Utility class for creating retry loops.
 */
public final class RetryLoop {
    /**
     * Static utility class that cannot be instantiated.
     */
    private RetryLoop() {
    }

    /**
     * Applies {@link ThrowingFunction} several times until certain conditions are met.
     * The logic of checking for such conditions is implemented using
     * {@link Continuation#next(Object, Object)} interface. This method also takes a
     * {@code retryTimes} argument that allows invoking function only a limited amount of times.
     * If {@code retryTimes} is zero the function is applied only once, without checking any
     * conditions. If {@code continuation.next(TInput, TResult)} returns {@code null}, therefore
     * finishing retries, the final result can be one of the following:
     *
     * <ul>
     *   <li>Result of invoking the function, which can also be {@code null}.</li>
     *   <li>Exception thrown by the function.</li>
     * </ul>
     *
     * @param retryTimes   allowed retry times. If set to 0 then the function will be invoked only
     *                     once.
     * @param input        input for the function.
     * @param function     function to be applied. This function is invoked as many times as
     *                     specified by {@code retryTimes} only if continuation is returning decided
     *                     value. If {@code retryTimes} is set to zero then the function will be
     *                     invoked only once.
     * @param continuation is used for deciding whether to continue invocation of the loop.
     * @param <TInput>     the type of the input to the function.
     * @param <TResult>    the type of the result of the function.
     * @param <TException> the type of the exception that the function might throw.
     * @return Result of the last invocation of the function, which might be {@code null}.
     * @throws TException if the function throws an exception.
     */
    public static <TInput, TResult, TException extends Throwable>
    TResult applyWithRetries(
            final int retryTimes,
            TInput input,
            final ThrowingFunction<TInput, TResult, TException> function,
            final Continuation<TInput, TResult> continuation)
            throws TException {
        // A zero or negative budget makes exactly one call and never consults the continuation.
        if (retryTimes < 1) {
            return function.apply(input);
        }

        // retryTimes counts total calls, not extra ones. With 2, the first call leaves stepsLeft
        // at 1 and loops, and the second leaves it at 0 and stops.
        int stepsLeft = retryTimes;
        TResult result;

        do {
            result = function.apply(input);
            // The continuation also runs after the last allowed call; the input it returns is then
            // discarded and only ends the loop.
            input = continuation.next(input, result);
            stepsLeft--;
        } while (input != null && stepsLeft >= 1);

        // Always the result of the most recent call.
        return result;
    }
}
