/*
 * Registers Flutter BasicMessageChannels that let Dart code call AppInfoProvider methods, one
 * channel per method, each named by a shared prefix plus the method name. Every handler replies
 * with a map whose "result" holds the provider's answer. When an Error or RuntimeException is
 * caught, some handlers add an "error" map built by buildErrorMap, while others send the map with
 * neither key. registerChannels needs the engine's BinaryMessenger before Dart calls arrive;
 * passing a null provider clears the handlers on all twelve channels instead.
 */
package flutter.appinfo;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import bridge.ChannelInitializer;
import device.info.DeviceInfo;

/*
AppInfo Flutter 到 Native 桥接
*/
public class AppInfoMessageHandler {
    /**
     * Each block builds a channel with StandardMessageCodec, so replies may only hold
     * codec-supported values such as String, Boolean, Long, Double, Map and null. With a non-null
     * provider, a block passes the provider to ChannelInitializer.register, the same
     * object every time, then installs a lambda that delegates to the matching reply method.
     */
    public static void registerChannels(
            BinaryMessenger binaryMessenger, final AppInfoProvider provider) {
        BasicMessageChannel basicMessageChannel0 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getFlavor",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel0.setMessageHandler(
                    (message, reply) -> {
                        replyFlavor(provider, message, reply);
                    });
        } else {
            // A null handler unregisters any handler this channel name had, so a call with a null
            // provider tears down an earlier registration.
            basicMessageChannel0.setMessageHandler(null);
        }
        // Failures inside replyVersionName are swallowed, so Dart sees an empty map rather than an
        // error.
        BasicMessageChannel basicMessageChannel1 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getVersionName",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel1.setMessageHandler(
                    (message, reply) -> {
                        replyVersionName(provider, message, reply);
                    });
        } else {
            basicMessageChannel1.setMessageHandler(null);
        }

        // The version code travels as a decimal string, not a number, because the provider returns
        // a String.
        BasicMessageChannel basicMessageChannel2 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getVersionCode",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel2.setMessageHandler(
                    (message, reply) -> {
                        replyVersionCode(provider, message, reply);
                    });
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }

        // The background flag arrives in Dart as a bool; AppInfoProviderImpl already reports false
        // when its reflection fails.
        BasicMessageChannel basicMessageChannel3 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.isAppBackground",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel3.setMessageHandler(
                    (message, reply) -> {
                        replyAppBackground(provider, message, reply);
                    });
        } else {
            basicMessageChannel3.setMessageHandler(null);
        }

        // The home version is sent as a 64-bit integer; with AppInfoProviderImpl, 0 means the
        // reflective lookup failed.
        BasicMessageChannel basicMessageChannel4 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getHomeVersion",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel4.setMessageHandler(
                    (message, reply) -> {
                        replyHomeVersion(provider, message, reply);
                    });
        } else {
            basicMessageChannel4.setMessageHandler(null);
        }

        // Brand and model travel as one underscore-joined string, and failures on this channel are
        // reported under "error".
        BasicMessageChannel basicMessageChannel5 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getPhoneBrandAndModel",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel5.setMessageHandler(
                    (message, reply) -> {
                        replyPhoneBrand(provider, message, reply);
                    });
        } else {
            basicMessageChannel5.setMessageHandler(null);
        }

        BasicMessageChannel basicMessageChannel6 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getDeviceSystemVersion",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel6.setMessageHandler(
                    (message, reply) -> {
                        replyDeviceSystemVersion(provider, message, reply);
                    });
        } else {
            basicMessageChannel6.setMessageHandler(null);
        }

        BasicMessageChannel basicMessageChannel7 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getAppName",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel7.setMessageHandler(
                    (message, reply) -> {
                        replyAppName(provider, message, reply);
                    });
        } else {
            basicMessageChannel7.setMessageHandler(null);
        }

        // Volume is sent as a double.
        BasicMessageChannel basicMessageChannel8 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getVolume",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel8.setMessageHandler(
                    (message, reply) -> {
                        replyVolume(provider, message, reply);
                    });
        } else {
            basicMessageChannel8.setMessageHandler(null);
        }

        // The DeviceInfo is flattened with toMap before sending, because StandardMessageCodec
        // rejects objects of types it does not know.
        BasicMessageChannel basicMessageChannel9 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.getAppInfo",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel9.setMessageHandler(
                    (message, reply) -> {
                        replyAppInfo(provider, message, reply);
                    });
        } else {
            basicMessageChannel9.setMessageHandler(null);
        }

        // The reply is sent only after popToRoot returns, so Dart learns when the activities have
        // been finished.
        BasicMessageChannel basicMessageChannel10 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.popToRoot",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel10.setMessageHandler(
                    (message, reply) -> {
                        replyPopToRoot(provider, message, reply);
                    });
        } else {
            basicMessageChannel10.setMessageHandler(null);
        }

        // This channel name ends in trackMemoryInfoForEvent, yet it dispatches to trackEvent with
        // the eventName and attributes read from the message map.
        BasicMessageChannel basicMessageChannel11 =
                new BasicMessageChannel<Object>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.AppInfoUniNative.trackMemoryInfoForEvent",
                        new StandardMessageCodec());
        if (provider != null) {
            ChannelInitializer.register(provider);
            basicMessageChannel11.setMessageHandler(
                    (message, reply) -> {
                        replyTrackEvent(provider, message, reply);
                    });
        } else {
            basicMessageChannel11.setMessageHandler(null);
        }
    }

    /**
     * Replies {"result": flavorCode}. A non-null message that is not a Map makes the cast throw
     * ClassCastException, which is caught here, so Dart then gets an empty map with no "result"
     * and no "error".
     */
    private static void replyFlavor(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            // Casting null succeeds, so a call without arguments still reaches the provider.
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.getFlavor());
        } catch (Error | RuntimeException exception) {
            // errors are not reported back for this call
        }
        reply.reply(wrapped);
    }

    /**
     * Same reply shape and silent-failure rule as replyFlavor. With AppInfoProviderImpl the name
     * is "" when the package lookup failed.
     */
    private static void replyVersionName(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.getVersionName());
        } catch (Error | RuntimeException exception) {
            // errors are not reported back for this call
        }
        reply.reply(wrapped);
    }

    /**
     * Unlike replyFlavor, a caught failure is reported: the reply then carries "error" and no
     * "result", e.g. {"error": {"message": ..., "code": "ClassCastException", "details": null}}.
     */
    private static void replyAppName(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.getAppName());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));

        }
        reply.reply(wrapped);
    }

    /**
     * Sends the brand-and-model string; failures go under "error".
     */
    private static void replyPhoneBrand(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.getPhoneBrandAndModel());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));

        }
        reply.reply(wrapped);
    }

    /**
     * Failures are swallowed as in replyFlavor, leaving an empty reply map.
     */
    private static void replyVersionCode(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.getVersionCode());
        } catch (Error | RuntimeException exception) {
            // errors are not reported back for this call
        }
        reply.reply(wrapped);
    }

    /**
     * The boolean is boxed to Boolean for the codec; failures go under "error".
     */
    private static void replyAppBackground(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.isAppBackground());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));

        }
        reply.reply(wrapped);
    }

    /**
     * The primitive long is boxed to Long, which StandardMessageCodec writes as a 64-bit integer.
     */
    private static void replyHomeVersion(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.getHomeVersion());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));

        }
        reply.reply(wrapped);
    }

    /**
     * Sends the API level string; failures go under "error" as in replyAppName.
     */
    private static void replyDeviceSystemVersion(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.getDeviceSystemVersion());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));

        }
        reply.reply(wrapped);
    }

    /**
     * The double is boxed to Double; AppInfoProviderImpl always returns 0 here.
     */
    private static void replyVolume(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            wrapped.put("result", channelImpl.getVolume());
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));

        }
        reply.reply(wrapped);
    }

    /**
     * A null DeviceInfo is sent as a null result instead of failing on toMap. An exception thrown
     * inside toMap is reported under "error".
     */
    private static void replyAppInfo(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            DeviceInfo appInfo = channelImpl.getAppInfo();
            wrapped.put("result", appInfo != null ? appInfo.toMap() : null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));

        }
        reply.reply(wrapped);
    }

    /**
     * Putting an explicit null under "result" lets Dart tell a completed call, {"result": null},
     * from a failed one, which carries "error" instead.
     */
    private static void replyPopToRoot(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            channelImpl.popToRoot();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));

        }
        reply.reply(wrapped);
    }

    /**
     * A missing "eventName" becomes "" and missing "attributes" an empty map, while a key present
     * with a null value passes null on. A value of the wrong type throws ClassCastException, and a
     * null message makes containsKey throw NullPointerException. Both are swallowed, so Dart then
     * receives an empty map.
     */
    private static void replyTrackEvent(
            AppInfoProvider channelImpl, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            String eventName = args.containsKey("eventName") ? (String) args.get("eventName") : "";
            Map attributes = args.containsKey("attributes") ? (Map) args.get("attributes") : new HashMap<String, Object>();
            channelImpl.trackEvent(eventName, attributes);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            // errors are not reported back for this call
        }
        reply.reply(wrapped);
    }

    /**
     * Builds the error entry. "message" is toString(), e.g. "java.lang.IllegalStateException:
     * boom"; "code" is the simple class name, "IllegalStateException"; "details" is always null.
     */
    private static Map<String, Object> buildErrorMap(Throwable throwable) {
        Map<String, Object> error = new HashMap<>();
        error.put("message", throwable.toString());
        error.put("code", throwable.getClass().getSimpleName());
        error.put("details", null);
        return error;
    }
}
