// Stand-in for Flutter's io.flutter.view.TextureRegistry (Flutter embedding, not on Maven Central).
package io.flutter.view;

public interface TextureRegistry {
    void onTrimMemory(int level);

    interface OnTrimMemoryListener {
        void onTrimMemory(int level);
    }
}
