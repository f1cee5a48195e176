// Stand-in for Flutter's io.flutter.embedding.android.FlutterTextureView (Flutter embedding, not on Maven Central).
package io.flutter.embedding.android;

import android.content.Context;
import android.view.TextureView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.renderer.RenderSurface;

public class FlutterTextureView extends TextureView implements RenderSurface {
    private FlutterRenderer flutterRenderer;

    public FlutterTextureView(Context context) {
        super(context);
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
