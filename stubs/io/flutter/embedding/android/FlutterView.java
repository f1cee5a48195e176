// Stand-in for Flutter's io.flutter.embedding.android.FlutterView (Flutter embedding, not on Maven
// Central): the view that shows an engine through its render surface.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class FlutterView extends FrameLayout {
    private final RenderSurface renderSurface;
    private FlutterEngine flutterEngine;

    public FlutterView(Context context, FlutterSurfaceView flutterSurfaceView) {
        super(context);
        renderSurface = flutterSurfaceView;
        addView(flutterSurfaceView);
    }

    public FlutterView(Context context, FlutterTextureView flutterTextureView) {
        super(context);
        renderSurface = flutterTextureView;
        addView(flutterTextureView);
    }

    public void attachToFlutterEngine(FlutterEngine engine) {
        if (flutterEngine == engine) {
            return;
        }
        if (flutterEngine != null) {
            detachFromFlutterEngine();
        }
        flutterEngine = engine;
        renderSurface.attachToRenderer(engine.getRenderer());
    }

    public void detachFromFlutterEngine() {
        if (flutterEngine == null) {
            return;
        }
        renderSurface.detachFromRenderer();
        flutterEngine = null;
    }

    public boolean isAttachedToFlutterEngine() {
        return flutterEngine != null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    View getRenderSurfaceView() {
        return (View) renderSurface;
    }
}
