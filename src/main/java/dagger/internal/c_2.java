/*
 * Null checks that return their argument so a call can wrap an expression; a reports a missing
 * typed value with IllegalStateException, while the others throw NullPointerException, with e and
 * d supplying fixed messages through c.
 */
package dagger.internal;

import java.util.Objects;

public final class c_2 {
    private c_2() {
    }

    public static <T> void a(T value, Class<T> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    public static <T> T b(T value) {
        Objects.requireNonNull(value);
        return value;
    }

    public static <T> T c(T value, String message) {
        if (value != null) {
            return value;
        }
        throw new NullPointerException(message);
    }

    public static <T> T e(T value) {
        c(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static <T> T d(T value) {
        c(value, "Cannot return null from a non-@Nullable component method");
        return value;
    }
}
