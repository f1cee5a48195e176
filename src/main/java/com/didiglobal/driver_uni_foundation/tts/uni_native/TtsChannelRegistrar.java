/*
 * Bridges Flutter messages to a TtsNativeApi. registerChannels opens seven BasicMessageChannels,
 * one per native operation, all on the same BinaryMessenger with a StandardMessageCodec. For each
 * channel it either binds a handler that forwards to the api, or clears the handler when api is
 * null. Each handler casts the message to a string-keyed map, fills missing keys with defaults,
 * calls the matching api method and replies exactly once with a map. Play calls also build a
 * callback object from the same messenger and the message's callback string. Every channel
 * reports failures back, using toErrorMap.
 */
package com.didiglobal.driver_uni_foundation.tts.uni_native;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import bridge.ChannelInitializer;

import java.util.HashMap;
import java.util.Map;

/**
 * package:com.didiglobal.driver_uni_foundation.tts.uni_native
 * className:TtsChannelRegistrar
 */
public class TtsChannelRegistrar {
    /**
     * Calling this again replaces the handler on each of the seven channel names. Passing a null
     * api clears them, so Dart calls on these names find no handler. With a non-null api,
     * ChannelInitializer.register runs once per channel, so seven times per registration.
     */
    @SuppressWarnings("deprecation")
    public static void registerChannels(BinaryMessenger messenger, final TtsNativeApi api) {
        BasicMessageChannel<Object> playWithPriorityChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CommonTTSUniNative.playWithPriority", new StandardMessageCodec());
        // initialize receives the api before the handler is installed, so it has already run when
        // the first message can arrive on this channel.
        if (api != null) {
            ChannelInitializer.register(api);
            // The reply goes out only after api.playWithPriority returns, and {"result": null}
            // carries no value. Any later outcome is left to the callback object, not to this
            // reply.
            playWithPriorityChannel.setMessageHandler((message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                try {
                    @SuppressWarnings("unchecked") Map<String, Object> args = (Map<String, Object>) message;
                    // A missing ttsText becomes the empty string. A present but null value stays
                    // null, because casting null to String succeeds.
                    String ttsTextArg = args.containsKey("ttsText") ? (String) args.get("ttsText") : "";
                    // priority is read through Number because StandardMessageCodec decodes Dart
                    // ints as Integer when they fit in 32 bits and as Long otherwise. For example,
                    // 3 arrives as Integer 3 and becomes 3L. A present null value throws
                    // NullPointerException.
                    long priorityArg = args.containsKey("priority") ? ((Number) args.get("priority")).longValue() : 0;
                    // The ternary's type is boolean, so a present but null manual value is unboxed
                    // and throws NullPointerException. The catch below turns that into an error
                    // reply.
                    boolean manualArg = args.containsKey("manual") ? (Boolean) args.get("manual") : false;
                    // callback has no default: a missing key yields null, which is passed straight
                    // into the callback constructor.
                    String callbackArg = (String) args.get("callback");
                    TtsNativeApi.PriorityPlayCallback callbackReply = new TtsNativeApi.PriorityPlayCallback(messenger, callbackArg);
                    api.playTextWithPriority(ttsTextArg, priorityArg, manualArg, callbackReply);
                    // result is put only after the api call returns normally, so any thrown
                    // exception leaves wrapped without a result.
                    wrapped.put("result", null);
                } catch (Error | RuntimeException exception) {
                    // malformed arguments (e.g. ClassCastException, NullPointerException) are reported as an error entry
                    wrapped.put("error", toErrorMap(exception));
                    new StringBuilder().append("error: ").append(exception);
                }
                // The reply sits outside the try so every message gets exactly one answer. On this
                // channel a failure answers with an error entry and no result key.
                reply.reply(wrapped);
            });
        } else {
            // Clearing removes any handler bound earlier to this channel name on this messenger.
            playWithPriorityChannel.setMessageHandler(null);
        }
        BasicMessageChannel<Object> playRadioWithFileNameChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CommonTTSUniNative.playRadioWithFileName", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            playRadioWithFileNameChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            @SuppressWarnings({"unchecked", "seen"}) Map<String, Object> args = (Map<String, Object>) message;
                            // radioFileName and radioFileType default to the empty string when
                            // absent. priority follows the same Number-to-long rule as in
                            // playWithPriority.
                            String resourceNameArg = args.containsKey("radioFileName") ? (String) args.get("radioFileName") : "";
                            String typeArg = args.containsKey("radioFileType") ? (String) args.get("radioFileType") : "";
                            long priorityArg = args.containsKey("priority") ? ((Number) args.get("priority")).longValue() : 0;
                            String callbackArg = (String) args.get("callback");
                            TtsNativeApi.RawResourceIdCallback callbackReply = new TtsNativeApi.RawResourceIdCallback(messenger, callbackArg);
                            api.playRawResource(resourceNameArg, typeArg, priorityArg, callbackReply);
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            // malformed arguments (e.g. ClassCastException, NullPointerException) are reported as an error entry
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        reply.reply(wrapped);
                    });
        } else {
            playRadioWithFileNameChannel.setMessageHandler(null);
        }
        BasicMessageChannel<Object> playRadioChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CommonTTSUniNative.playRadio", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            playRadioChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            @SuppressWarnings({"unchecked", "seen"}) Map<String, Object> args = (Map<String, Object>) message;
                            // Reads the same radioFileName key as playRadioWithFileName but takes
                            // no file type, and builds a RawResourceCallback instead.
                            String resourceNameArg = args.containsKey("radioFileName") ? (String) args.get("radioFileName") : "";
                            long priorityArg = args.containsKey("priority") ? ((Number) args.get("priority")).longValue() : 0;
                            String callbackArg = (String) args.get("callback");
                            TtsNativeApi.RawResourceCallback callbackReply = new TtsNativeApi.RawResourceCallback(messenger, callbackArg);
                            api.playRawResourceSimple(resourceNameArg, priorityArg, callbackReply);
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            // malformed arguments (e.g. ClassCastException, NullPointerException) are reported as an error entry
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        reply.reply(wrapped);
                    });
        } else {
            playRadioChannel.setMessageHandler(null);
        }
        BasicMessageChannel<Object> playRadioWithAssetNameChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CommonTTSUniNative.playRadioWithAssetName", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            playRadioWithAssetNameChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            @SuppressWarnings({"unchecked", "seen"}) Map<String, Object> args = (Map<String, Object>) message;
                            // Reads radioAssetName rather than radioFileName, and hands the api a
                            // TextPlayCallback.
                            String resourceNameArg = args.containsKey("radioAssetName") ? (String) args.get("radioAssetName") : "";
                            long priorityArg = args.containsKey("priority") ? ((Number) args.get("priority")).longValue() : 0;
                            String callbackArg = (String) args.get("callback");
                            TtsNativeApi.TextPlayCallback callbackReply = new TtsNativeApi.TextPlayCallback(messenger, callbackArg);
                            api.playText(resourceNameArg, priorityArg, callbackReply);
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            // malformed arguments (e.g. ClassCastException, NullPointerException) are reported as an error entry
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        reply.reply(wrapped);
                    });
        } else {
            playRadioWithAssetNameChannel.setMessageHandler(null);
        }
        BasicMessageChannel<Object> stopByTaskIdChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CommonTTSUniNative.stopByTaskId", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            stopByTaskIdChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            @SuppressWarnings({"unchecked", "seen"}) Map<String, Object> args = (Map<String, Object>) message;
                            // A missing taskId defaults to 0, and that 0 is still passed to
                            // api.stopByTaskId.
                            long taskIdArg = args.containsKey("taskId") ? ((Number) args.get("taskId")).longValue() : 0;
                            api.cancelPlay(taskIdArg);
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            // malformed arguments (e.g. ClassCastException, NullPointerException) are reported as an error entry
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        reply.reply(wrapped);
                    });
        } else {
            stopByTaskIdChannel.setMessageHandler(null);
        }
        BasicMessageChannel<Object> stopAllChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CommonTTSUniNative.stopAll", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            stopAllChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            // args is cast but never read. A null message casts to null without
                            // error, so stopAll runs even when no arguments are sent.
                            @SuppressWarnings({"unchecked", "seen"}) Map<String, Object> args = (Map<String, Object>) message;
                            api.stopAll();
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            // As on the play and stopByTaskId channels, a failure here is
                            // answered with an error entry and no result key.
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        reply.reply(wrapped);
                    });
        } else {
            stopAllChannel.setMessageHandler(null);
        }
        BasicMessageChannel<Object> playVibrateChannel = new BasicMessageChannel<>(messenger, "com.didi.flutter.uni_api.CommonTTSUniNative.playVibrate", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            playVibrateChannel.setMessageHandler(
                    (message, reply) -> {
                        Map<String, Object> wrapped = new HashMap<>();
                        try {
                            @SuppressWarnings({"unchecked", "seen"}) Map<String, Object> args = (Map<String, Object>) message;
                            api.vibrate2();
                            wrapped.put("result", null);
                        } catch (Error | RuntimeException exception) {
                            wrapped.put("error", toErrorMap(exception));
                            new StringBuilder().append("error: ").append(exception);
                        }
                        reply.reply(wrapped);
                    });
        } else {
            playVibrateChannel.setMessageHandler(null);
        }
    }

    /**
     * Builds the error entry from the throwable: message is its toString, code is its simple class
     * name, and details is always null. For example, a NullPointerException without a message
     * gives message "java.lang.NullPointerException" and code "NullPointerException".
     */
    private static Map<String, Object> toErrorMap(Throwable throwable) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", throwable.toString());
        errorMap.put("code", throwable.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
