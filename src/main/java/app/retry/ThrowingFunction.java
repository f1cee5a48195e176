package app.retry;

/**
 * Represents a function that accepts one argument and produce a result, and might throw
 * an exception.
 *
 * @param <TInput>     the type of the input to the function.
 * @param <TResult>    the type of the result of the function.
 * @param <TException> the type of the exception that the function might throw.
 */
public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {

  /**
   * Applies this function to the given argument.
   *
   * @param input the function argument.
   * @return the function result.
   * @throws TException if there is an exception.
   */
  TResult apply(TInput input) throws TException;
}
