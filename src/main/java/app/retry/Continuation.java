package app.retry;

import androidx.annotation.Nullable;

/**
 * A base interface for defining instructions of continuing the loop.
 *
 * @param <TInput>  the type of the previous invocation's input.
 * @param <TResult> the type of the previous invocation's result.
 */
public interface Continuation<TInput, TResult> {

  /**
   * Gets the next value that previous invocation input should be replaced with. If the method
   * returns {@code null} then this next value will not be applied and the loop will stop. There
   * is no way to reach {@code null} as an input using this interface.
   *
   * @param previousInput  an input of a previous invocation of the loop.
   * @param previousResult a result of a previous invocation of the loop.
   * @return a value that will be used as an input for the next invocation of the loop body or
   * {@code null} if there is no next invocation.
   */
  @Nullable
  TInput next(TInput previousInput, TResult previousResult);
}
