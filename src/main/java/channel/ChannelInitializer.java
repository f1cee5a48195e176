/*
 * The Flutter APIs (calls native code makes into Dart) by type: one instance of each per process,
 * made on first use.
 */
package channel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChannelInitializer {
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();

    private ChannelInitializer() {
    }

    public static <T> T get(Class<T> type) {
        return type.cast(APIS.computeIfAbsent(type, ChannelInitializer::create));
    }

    private static Object create(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no Flutter API of type " + type.getName(), e);
        }
    }
}
