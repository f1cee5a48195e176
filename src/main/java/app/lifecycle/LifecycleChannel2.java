/*
 * Binds the onDeliveryInitEnd Flutter message channel to a LifecycleUniNative implementation and
 * replies with a map holding either a result or an error.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import bridge.ChannelInitializer;

public class LifecycleChannel2 {
    private static void handleDeliveryInitEnd(LifecycleUniNative api, @NonNull Object message, @NonNull BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // A payload that is not a map throws ClassCastException here and is answered as an
            // error without calling the listener.
            Map<String, Object> map = (Map<String, Object>) message;
            api.onDeliveryInitEnd();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            Throwable error = exception;
            wrapped.put("error", buildErrorMap(error));
            new StringBuilder().append("error: ").append(error);
        }
        // The reply goes out whether or not the listener threw.
        reply.reply(wrapped);
    }

    public static void registerChannel(@NonNull BinaryMessenger binaryMessenger, LifecycleUniNative api) {
        BasicMessageChannel<Object> lifecycleUniNative =
                new BasicMessageChannel<>(binaryMessenger,
                        "com.didi.flutter.uni_api.LifecycleUniNative.onDeliveryInitEnd", new StandardMessageCodec());
        if (api != null) {
            // The listener is registered with ChannelInitializer before the handler is set.
            ChannelInitializer.register(api);
            lifecycleUniNative.setMessageHandler((message, reply) -> handleDeliveryInitEnd(api, message, reply));
        } else {
            // With no api, any earlier handler on this channel is cleared.
            lifecycleUniNative.setMessageHandler(null);
        }
    }

    @NonNull
    private static Map<String, Object> buildErrorMap(@NonNull Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
