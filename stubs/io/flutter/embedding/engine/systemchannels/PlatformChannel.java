// Stand-in for Flutter's io.flutter.embedding.engine.systemchannels.PlatformChannel (Flutter
// embedding, not on Maven Central): the channel Dart uses for system UI requests.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

public class PlatformChannel {
    public final MethodChannel channel;

    public PlatformChannel(DartExecutor dartExecutor) {
        channel = new MethodChannel(dartExecutor, "flutter/platform");
    }
}
