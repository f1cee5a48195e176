// Stand-in for Flutter's io.flutter.embedding.engine.renderer.RenderSurface (Flutter embedding, not on Maven Central).
package io.flutter.embedding.engine.renderer;

public interface RenderSurface {
    FlutterRenderer getAttachedRenderer();

    void attachToRenderer(FlutterRenderer renderer);

    void detachFromRenderer();

    void pause();

    void resume();
}
