/*
 * Keeps each host API object that a Flutter channel set-up hands over, so the object stays
 * reachable for as long as its channels may call it; registering the same object again is a
 * no-op.
 */
package bridge;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class ChannelInitializer {
    private static final Set<Object> APIS = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private ChannelInitializer() {
    }

    public static void register(Object api) {
        if (api != null) {
            APIS.add(api);
        }
    }

    public static boolean isRegistered(Object api) {
        return APIS.contains(api);
    }
}
