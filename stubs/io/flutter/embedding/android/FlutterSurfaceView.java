// Stand-in for Flutter's io.flutter.embedding.android.FlutterSurfaceView (Flutter embedding, not on Maven Central).
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class FlutterSurfaceView extends SurfaceView implements RenderSurface {
    private final boolean renderTransparently;
    private FlutterRenderer flutterRenderer;

    public FlutterSurfaceView(Context context) {
        this(context, false);
    }

    public FlutterSurfaceView(Context context, boolean renderTransparently) {
        super(context);
        this.renderTransparently = renderTransparently;
    }

    @Override
    public FlutterRenderer getAttachedRenderer() {
        return flutterRenderer;
    }

    @Override
    public void attachToRenderer(FlutterRenderer renderer) {
        flutterRenderer = renderer;
        renderer.startRenderingToSurface(this);
    }

    @Override
    public void detachFromRenderer() {
        if (flutterRenderer != null) {
            flutterRenderer.stopRenderingToSurface();
            flutterRenderer = null;
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
