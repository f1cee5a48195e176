/*
 * The IM pages' registry of event subscribers (beside EventBus): who is registered, each once.
 */
package callbacks2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class EventBusRegistry {
    private static final EventBusRegistry INSTANCE = new EventBusRegistry();
    private final Set<Object> subscribers = Collections.newSetFromMap(new WeakHashMap<>());

    private EventBusRegistry() {
    }

    public static EventBusRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
