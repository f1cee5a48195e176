/*
 * Static shared state: a one-time init that opens the dispose channel through CallbackManager, and
 * a map of listener objects keyed by type name.
 */
package apollo.bridge;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class ListenerRegistry {
    public static Map<String, Object> listeners = new HashMap<>();

    private static boolean initialized = false;

    public static void init(BinaryMessenger messenger) {
        if (!initialized) {
            CallbackManager.registerDisposeChannel(messenger);
            initialized = true;
        }
    }

    public static void register(Object listener) {
        // Uses the first declared interface name, or the class name when there is none; a later
        // object of the same type replaces the earlier one.
        if (listener.getClass().getInterfaces().length == 0) {
            listeners.put(listener.getClass().getName(), listener);
        } else {
            listeners.put(listener.getClass().getInterfaces()[0].getName(), listener);
        }
    }
}
