/*
 * Callback that receives one map of named values, which may be null.
 */
package app.callback3;

import androidx.annotation.Nullable;

import java.util.Map;

public interface DataCallback {
    void onData(@Nullable Map<String, Object> data);
}
