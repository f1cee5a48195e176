/*
 * Connects two Flutter BasicMessageChannels, one for init and one for updateConfig, to a
 * ConfigListener. Each incoming message is a map decoded by StandardMessageCodec. The handler
 * parses the relevant entry into a model, calls the listener, and replies with a map that holds
 * either a null "result" or an "error" map. Errors and runtime exceptions become that error map
 * instead of propagating.
 */
package app.config;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import flutter.PluginRegistry2;

public class FoundationChannel {
    private static void handleInitCall(ConfigListener api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> map = (Map<String, Object>) message;
            // Only a missing "commonModel" key passes null to onCommonUpdated. If the key is
            // present with a null value, CommonModel.fromMap receives null, its containsKey call
            // throws NullPointerException, and the caller gets an error reply.
            CommonModel commonModelArg = map.containsKey("commonModel") ? CommonModel.fromMap((Map<String, Object>) map.get("commonModel")) : null;
            api.onCommonUpdated(commonModelArg);

            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            Throwable error = e;
            wrapped.put("error", buildErrorMap(error));
            new StringBuilder().append("error: ").append(error);
        }
        // The reply is sent on both the success and the error path, so the Dart caller always gets
        // an answer.
        reply.reply(wrapped);
    }

    private static void replyNotImplementedInit(Object message, BasicMessageChannel.Reply<Object> reply) {
    }

    private static void handleUpdateConfig(ConfigListener api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> map = (Map<String, Object>) message;
            // The same null rules as the init handler apply: only a missing "configModel" key
            // yields a null model.
            ConfigModel2 configModelArg = map.containsKey("configModel") ? ConfigModel2.fromMap((Map<String, Object>) map.get("configModel")) : null;
            api.onConfigUpdated(configModelArg);

            wrapped.put("result", null);
        } catch (Error | RuntimeException e) {
            Throwable error = e;
            wrapped.put("error", buildErrorMap(error));
            new StringBuilder().append("error: ").append(error);
        }
        reply.reply(wrapped);
    }

    private static void replyNotImplementedUpdate(Object message, BasicMessageChannel.Reply<Object> reply) {
    }

    public static void registerChannels(BinaryMessenger binaryMessenger, ConfigListener api) {
        // initChannels runs with the messenger before either channel handler is installed.
        PluginRegistry2.initChannels(binaryMessenger);
        BasicMessageChannel<Object> initChannel =
                new BasicMessageChannel<>(binaryMessenger,
                        "com.didi.flutter.uni_api.UniFoundationInitService.init", new StandardMessageCodec());
        if (api != null) {
            PluginRegistry2.register(api);
            initChannel.setMessageHandler((message, reply) -> handleInitCall(api, message, reply));
        } else {
            initChannel.setMessageHandler((message, reply) -> replyNotImplementedInit(message, reply));
        }

        BasicMessageChannel<Object> updateConfigChannel =
                new BasicMessageChannel<>(binaryMessenger,
                        "com.didi.flutter.uni_api.UniFoundationInitService.updateConfig", new StandardMessageCodec());
        if (api != null) {
            PluginRegistry2.register(api);
            updateConfigChannel.setMessageHandler((message, reply) -> handleUpdateConfig(api, message, reply));
        } else {
            updateConfigChannel.setMessageHandler((message, reply) -> replyNotImplementedUpdate(message, reply));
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
