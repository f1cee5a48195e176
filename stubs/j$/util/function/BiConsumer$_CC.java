/*
 * Stand-in for the desugared JDK library's j$.util.function.BiConsumer$_CC (the static form of
 * BiConsumer's default andThen that core-library desugaring calls).
 */
package j$.util.function;

import java.util.function.BiConsumer;

public final class BiConsumer$_CC {
    private BiConsumer$_CC() {
    }

    public static <T, U> BiConsumer<T, U> $default$andThen(BiConsumer<T, U> first, BiConsumer<? super T, ? super U> next) {
        java.util.Objects.requireNonNull(next);
        return (t, u) -> {
            first.accept(t, u);
            next.accept(t, u);
        };
    }
}
