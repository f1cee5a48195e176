// Stand-in for Flutter's io.flutter.embedding.engine.renderer.FlutterRenderer (Flutter embedding,
// not on Maven Central). Nothing is drawn here: the renderer keeps which surface shows the engine's
// UI and the listeners told when memory runs low.
package io.flutter.embedding.engine.renderer;

import io.flutter.view.TextureRegistry;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class FlutterRenderer implements TextureRegistry {
    private final Set<WeakReference<OnTrimMemoryListener>> onTrimMemoryListeners = new HashSet<>();
    private boolean isDisplayingFlutterUi;
    private RenderSurface surface;

    public boolean isDisplayingFlutterUi() {
        return isDisplayingFlutterUi;
    }

    /**
     * Flutter's renderer takes an android.view.Surface and reports its UI as displayed only after
     * the engine draws a first frame; here the flag turns on at once.
     */
    public void startRenderingToSurface(RenderSurface renderSurface) {
        surface = renderSurface;
        isDisplayingFlutterUi = true;
    }

    public void stopRenderingToSurface() {
        surface = null;
        isDisplayingFlutterUi = false;
    }

    public void addOnTrimMemoryListener(OnTrimMemoryListener listener) {
        onTrimMemoryListeners.add(new WeakReference<>(listener));
    }

    public void removeOnTrimMemoryListener(OnTrimMemoryListener listener) {
        for (Iterator<WeakReference<OnTrimMemoryListener>> it = onTrimMemoryListeners.iterator(); it.hasNext(); ) {
            OnTrimMemoryListener l = it.next().get();
            if (l == null || l == listener) {
                it.remove();
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {
        for (WeakReference<OnTrimMemoryListener> ref : new HashSet<>(onTrimMemoryListeners)) {
            OnTrimMemoryListener l = ref.get();
            if (l != null) {
                l.onTrimMemory(level);
            }
        }
    }
}
