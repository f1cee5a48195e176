// Stand-in for Flutter's io.flutter.embedding.android.RenderMode (Flutter embedding, not on Maven Central).
package io.flutter.embedding.android;

public enum RenderMode {
    surface,
    texture,
    image
}
