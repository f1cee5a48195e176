/*
 * Listens for dispose messages from Flutter on one BasicMessageChannel and resolves the callback
 * name each message carries against the static callbacks table. setUp must run before any message
 * can arrive; PluginRegistry2.initChannels calls it. Its own initialized flag means only the first
 * messenger passed in gets a handler.
 */
package flutter;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class UniCallbackChannel {

    public static Map<String, CallbackEntry> callbacks = new HashMap<>();

    private static boolean initialized = false;

    public static void setUp(BinaryMessenger binaryMessenger){
        if (!initialized) {
            // StandardMessageCodec decodes Dart maps into java.util.Map values, which is what
            // handleDispose casts the message to.
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.unifoundationcommon", new StandardMessageCodec());
            channel.setMessageHandler((message, reply) -> UniCallbackChannel.handleDispose(message, reply));
            initialized = true;
        }
    }

    private static void handleDispose(Object message, BasicMessageChannel.Reply reply) {
        // The message must be a Map whose "callback" value is a String, or these casts throw
        // ClassCastException; a missing key yields null and the lookup then finds no entry.
        String name = (String) ((Map) message).get("callback");
        CallbackEntry entry = callbacks.get(name);
        throw null;
    }
}
