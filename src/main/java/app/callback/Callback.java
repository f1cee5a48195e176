/*
 * One-shot answer of an asynchronous request: the result, or null when there is none.
 */
package app.callback;

import androidx.annotation.Nullable;

public interface Callback<T> {
    void onResult(@Nullable T result);
}
