/*
 * Connects a Flutter message channel to a ConfigCallback. register installs a handler that decodes
 * each incoming map into a NetworkConfigModel and a ServerConfig, passes both to the callback, and
 * replies with a map holding either a null result or an error map. With a null callback, messages
 * are accepted and answered with null.
 */
package app.config2;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import flutter.PluginRegistry2;

import model.server.ServerConfig;

public class NetworkInitChannel {

    /**
     * message comes from toString and code from the simple class name, so an IllegalStateException
     * gives the code "IllegalStateException". details is always null.
     */
    private static Map<String, Object> errorToMap(Throwable t) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", t.toString());
        errorMap.put("code", t.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }

    private static void handleInit(final ConfigCallback api, Object message,
                                   final BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // A non-map message throws ClassCastException here, and the catch below reports it in
            // the reply.
            Map<String, Object> args = (Map<String, Object>) message;
            NetworkConfigModel model = null;
            if (args.containsKey("model")) {
                model = NetworkConfigModel.fromMap((Map<String, Object>) args.get("model"));
            }
            ServerConfig longLinkModel = null;
            if (args.containsKey("longLinkConfigModel")) {
                longLinkModel = ServerConfig.fromMap(Map.class.cast(args.get("longLinkConfigModel")));
            }
            api.onConfig(model, longLinkModel);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            new StringBuilder().append("error: ").append(exception);
        } finally {
            // Done in finally so the sender always receives exactly one reply, whether the
            // callback succeeded or threw.
            reply.reply(wrapped);
        }
    }

    private static void handleNoop(Object message, BasicMessageChannel.Reply<Object> reply) {
        // no-op
        reply.reply(null);
    }

    public static void register(BinaryMessenger messenger, ConfigCallback api) {
        PluginRegistry2.initChannels(messenger);
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(
                messenger,
                "com.didi.flutter.uni_api.UniNetworkInitService.init",
                new StandardMessageCodec());
        if (api != null) {
            // Registered with PluginRegistry2 only when non-null, after initChannels has run for
            // this messenger.
            PluginRegistry2.register(api);
            channel.setMessageHandler((message, reply) -> handleInit(api, message, reply));
        } else {
            channel.setMessageHandler((message, reply) -> handleNoop(message, reply));
        }
    }


}
