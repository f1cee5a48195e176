// Stand-in for Flutter's io.flutter.embedding.engine.systemchannels.LifecycleChannel (Flutter
// embedding, not on Maven Central): tells Dart the app's lifecycle state.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;

public class LifecycleChannel {
    public final BasicMessageChannel<String> channel;
    private String lastState;

    public LifecycleChannel(DartExecutor dartExecutor) {
        channel = new BasicMessageChannel<>(dartExecutor, "flutter/lifecycle", StringCodec.INSTANCE);
    }

    private void send(String state) {
        if (!state.equals(lastState)) {
            lastState = state;
            channel.send(state);
        }
    }

    public String getLastState() {
        return lastState;
    }

    public void appIsInactive() {
        send("AppLifecycleState.inactive");
    }

    public void appIsResumed() {
        send("AppLifecycleState.resumed");
    }

    public void appIsPaused() {
        send("AppLifecycleState.paused");
    }

    public void appIsDetached() {
        send("AppLifecycleState.detached");
    }
}
