/*
 * Callback that takes a nullable value map plus an optional DataCallback for a reply.
 */
package app.callback3;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ResultCallback2 {
    void call(@Nullable Map<String, Object> data, @Nullable DataCallback callback);
}
