/*
 * Exposes an OmegaTracker to Flutter over two BasicMessageChannels, one for events and one for
 * errors, both using StandardMessageCodec. register installs handlers that unpack the incoming map
 * and call the tracker. Each handler always replies with a map holding either a null "result" or
 * an "error" map built from the thrown exception. Passing a null tracker clears both handlers
 * instead.
 */
package omega.uni;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import bridge.ChannelInitializer;

import java.util.HashMap;
import java.util.Map;

public class OmegaUniChannels {
    private static void handleTrackEvent(OmegaTracker api, Object obj, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapError;
        HashMap hashMap = new HashMap();
        try {
            Map map = (Map) obj;
            // A missing key yields an empty name; a present key whose value is not a String throws
            // ClassCastException, which the catch below turns into an error reply.
            String eventName = map.containsKey("eventName") ? (String) map.get("eventName") : "";
            Map map2 = map.containsKey("trackParams") ? (Map) map.get("trackParams") : new HashMap();
            api.trackEvent(eventName, map2);
            // "result" is stored with a null value, so a success reply is a one-entry map distinct
            // from the "error" form.
            hashMap.put("result", null);
            wrapError = hashMap;
        } catch (Error | RuntimeException e) {
            hashMap.put("error", buildErrorMap(e));
            wrapError = hashMap;
        }
        reply.reply(wrapError);
    }

    private static void handleTrackError(OmegaTracker api, Object obj, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapError;
        HashMap hashMap = new HashMap();
        try {
            Map map = (Map) obj;
            String errorName = map.containsKey("errorName") ? (String) map.get("errorName") : "";
            String moduleName = map.containsKey("moduleName") ? (String) map.get("moduleName") : "";
            String errorType = map.containsKey("errorType") ? (String) map.get("errorType") : "";
            String errorMessage = map.containsKey("errorMessage") ? (String) map.get("errorMessage") : "";
            // When their keys are absent, each of the four strings defaults to empty and
            // errorParams defaults to an empty map.
            Map map2 = map.containsKey("errorParams") ? (Map) map.get("errorParams") : new HashMap();
            api.trackError(errorName, moduleName, errorType, errorMessage, map2);
            hashMap.put("result", null);
            wrapError = hashMap;
        } catch (Error | RuntimeException e) {
            hashMap.put("error", buildErrorMap(e));
            wrapError = hashMap;
        }
        reply.reply(wrapError);
    }

    public static void register(BinaryMessenger binaryMessenger, OmegaTracker api) {
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "com.didi.flutter.uni_api.OmegaUniNative.trackEvent", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            basicMessageChannel.setMessageHandler((obj, reply) -> OmegaUniChannels.handleTrackEvent(api, obj, reply));
        } else {
            // Setting a null handler lets a later register call with a null tracker detach a
            // handler installed earlier.
            basicMessageChannel.setMessageHandler(null);
        }
        BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, "com.didi.flutter.uni_api.OmegaUniNative.trackError", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            basicMessageChannel2.setMessageHandler((obj, reply) -> OmegaUniChannels.handleTrackError(api, obj, reply));
        } else {
            basicMessageChannel2.setMessageHandler(null);
        }
    }

    private static Map<String, Object> buildErrorMap(Throwable th) {
        HashMap hashMap = new HashMap();
        // For a ClassCastException, "message" is its toString text, "code" is
        // "ClassCastException", and "details" is always null.
        hashMap.put("message", th.toString());
        hashMap.put("code", th.getClass().getSimpleName());
        hashMap.put("details", null);
        return hashMap;
    }
}
