/*
 * Keeps a static name-to-CallbackEntry map and a single dispose channel. When Dart sends a dispose
 * message naming a callback, the matching entry's listener is notified and the entry is dropped.
 */
package apollo.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {
    public static Map<String, CallbackEntry> callbacks = new HashMap<>();

    private static boolean channelRegistered = false;

    public static void registerDisposeChannel(BinaryMessenger messenger) {
        if (!channelRegistered) {
            new BasicMessageChannel<>(
                            messenger,
                            "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.dispose.uniapollo",
                            new StandardMessageCodec())
                    .setMessageHandler((message, reply) -> handleDispose(message, reply));
            channelRegistered = true;
        }
    }

    private static void handleDispose(Object message, BasicMessageChannel.Reply<Object> reply) {
        String callback = (String) ((Map<String, Object>) message).get("callback");
        CallbackEntry entry = callbacks.get(callback);
        // The listener runs before the removal, so it can still find its entry in the map; the
        // message's "callback" value must name an entry added earlier.
        entry.listener.onDispose(entry);
        callbacks.remove(callback);
        reply.reply(null);
    }

    public static void addCallback(String callbackName, CallbackEntry entry) {
        // A name that is already present gets its entry replaced, and only the latest entry
        // receives a dispose.
        callbacks.put(callbackName, entry);
    }
}
