/*
 * Holds a process-wide, name-keyed table of registered objects and sets up the Flutter callback
 * channel at most once. initChannels hands the messenger to UniCallbackChannel.setUp, and the
 * initialized flag makes repeated calls do nothing. register files each object under an interface
 * or class name, so a later object with the same key replaces the earlier one.
 */
package flutter;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class PluginRegistry2 {

    public static Map<String, Object> registry = new HashMap<>();

    private static boolean initialized = false;

    public static void initChannels(BinaryMessenger binaryMessenger) {
        if (!initialized) {
            UniCallbackChannel.setUp(binaryMessenger);
            initialized = true;
        }
    }

    public static void register(Object object) {
        Class<?> clazz = object.getClass();
        // getInterfaces lists only interfaces the class declares directly. For class Foo
        // implements Bar, Baz, the key is Bar's full name; a class declaring none is keyed by its
        // own full name.
        if (clazz.getInterfaces().length == 0) {
            registry.put(clazz.getName(), object);
        } else {
            registry.put(clazz.getInterfaces()[0].getName(), object);
        }
    }
}
