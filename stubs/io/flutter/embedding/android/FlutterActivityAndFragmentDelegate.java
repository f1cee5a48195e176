// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivityAndFragmentDelegate (Flutter
// embedding, not on Maven Central): the delegate a FlutterActivity holds while it lives (set in
// onCreate, cleared at the end of onDestroy); the activity itself does the work here.
package io.flutter.embedding.android;

class FlutterActivityAndFragmentDelegate {
    private final FlutterActivity host;

    FlutterActivityAndFragmentDelegate(FlutterActivity host) {
        this.host = host;
    }

    FlutterActivity getHost() {
        return host;
    }
}
