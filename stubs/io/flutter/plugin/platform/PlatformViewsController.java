// Stand-in for Flutter's io.flutter.plugin.platform.PlatformViewsController (Flutter embedding, not
// on Maven Central): no native views are embedded here.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public void onResume() {
    }

    public void onPause() {
    }
}
