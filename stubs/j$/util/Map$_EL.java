/*
 * Stand-in for the desugared JDK library's j$.util.Map$_EL (the static form of Map's default
 * methods that core-library desugaring calls); forwards to java.util.Map.
 */
package j$.util;

import java.util.Map;
import java.util.function.Function;

public final class Map$_EL {
    private Map$_EL() {
    }

    public static <K, V> V computeIfAbsent(Map<K, V> map, K key, Function<? super K, ? extends V> function) {
        return map.computeIfAbsent(key, function);
    }
}
