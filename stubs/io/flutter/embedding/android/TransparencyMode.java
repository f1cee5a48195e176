// Stand-in for Flutter's io.flutter.embedding.android.TransparencyMode (Flutter embedding, not on Maven Central).
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
