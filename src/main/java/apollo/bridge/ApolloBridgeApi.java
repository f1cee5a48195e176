/*
 * Declares the Apollo calls exposed to Flutter and the two callback types that notify the Dart
 * side. Each callback carries a BinaryMessenger and a callbackName. onEvent sends that name over
 * one callback channel shared by both types.
 */
package apollo.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;

import app.experiment.CacheExperiment;

/**
 * Apollo calls exposed to the Flutter side; callbacks are sent back over a message channel.
 */
public interface ApolloBridgeApi extends DisposeListener {


    class ToggleCallback extends CallbackEntry {
        private BinaryMessenger messenger;

        public ToggleCallback(BinaryMessenger messenger, String callbackName, DisposeListener disposeListener) {
            super(callbackName, disposeListener);
            this.messenger = messenger;
        }

        public void onEvent() {
            // The message holds the name under callbackName; its data entry carries no toggle or
            // state value, only the fact that an event fired.
            HashMap data = new HashMap();
            data.put("callbackName", callbackName);
            data.put("data", "");
            // StandardMessageCodec encodes the HashMap as a Dart Map. A channel object is built
            // for each event; nothing is cached between sends.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<Object>(messenger,
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.uniapollo",
                    StandardMessageCodec.INSTANCE);
            channel.send(data);
        }
    }

    class StateCallback extends CallbackEntry {
        private BinaryMessenger messenger;

        public StateCallback(BinaryMessenger messenger, String callbackName, DisposeListener disposeListener) {
            super(callbackName, disposeListener);
            this.messenger = messenger;
        }

        /**
         * Same as ToggleCallback.onEvent, channel included, so callbackName is all that tells a
         * state event from a toggle event in the message.
         */
        public void onEvent() {
            HashMap data = new HashMap();
            data.put("callbackName", callbackName);
            data.put("data", "");
            BasicMessageChannel<Object> channel = new BasicMessageChannel<Object>(messenger,
                    "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.uniapollo",
                    StandardMessageCodec.INSTANCE);
            channel.send(data);
        }
    }

    //获取到结果为CacheExperiment的数据
    CacheExperiment getConfig(String key);

    /**
     * @param callbackId StateCallback.callbackName
     */
    void removeStateCallback(String callbackId);

    void clearAll();

    void addToggleCallback(ToggleCallback toggleCallback);

    /**
     * @param callbackId ToggleCallback.callbackName
     */
    void removeToggleCallback(String callbackId);

    void addStateCallback(StateCallback stateCallback);
}
