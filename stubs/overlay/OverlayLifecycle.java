/*
 * Stand-in for the map SDK common layer's overlay lifecycle (renamed package "overlay"): which
 * overlays are paused; pause adds one, resume takes it out again.
 */
package overlay;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class OverlayLifecycle {
    private static final Set<Object> PAUSED = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    private OverlayLifecycle() {
    }

    public static void pause(Object overlay) {
        PAUSED.add(overlay);
    }

    public static void resume(Object overlay) {
        PAUSED.remove(overlay);
    }

    public static boolean isPaused(Object overlay) {
        return PAUSED.contains(overlay);
    }
}
