// Stand-in for Flutter's io.flutter.embedding.engine.loader.FlutterLoader (Flutter embedding, not
// on Maven Central): where the app's Flutter assets are; no native library or snapshot is loaded.
package io.flutter.embedding.engine.loader;

public class FlutterLoader {
    /** Flutter's default assets directory, which the app bundle path names. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
