/*
 * Binds a LamboApi to Flutter BasicMessageChannels, one per method, named
 * "com.didi.flutter.uni_api.LamboApi.<method>" like the app's other uni_api channels. Each
 * message is a StandardMessageCodec map holding the arguments under their parameter names; the
 * reply is a map with "result" (null) or, when the call throws, "error" (message, code, details).
 * A null api removes the handlers.
 */
package channel;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class LamboApiSetup {
    /**
     * Each channel's name is this prefix plus the method name, for example
     * "com.didi.flutter.uni_api.LamboApi.log", and it must match the name the Dart side uses
     * exactly.
     */
    private static final String PREFIX = "com.didi.flutter.uni_api.LamboApi.";

    /**
     * One decoded argument map applied to the api, which lets bind share the reply and error
     * handling across all eight methods.
     */
    private interface Call {
        void run(Map<String, Object> args);
    }

    /**
     * Calling this again replaces the handlers; with a null api every lambda is null, so bind
     * clears each channel's handler instead.
     */
    public static void setUp(BinaryMessenger binaryMessenger, LamboApi api) {
        bind(binaryMessenger, "recordEvent", api == null ? null
                : args -> api.recordEvent(str(args, "eventName"), map(args, "attrs")));
        bind(binaryMessenger, "trackEvent", api == null ? null
                : args -> api.trackEvent(str(args, "eventName"), map(args, "attrs")));
        bind(binaryMessenger, "recordSpan", api == null ? null
                : args -> api.recordSpan(str(args, "traceId"), str(args, "eventName"), str(args, "traceName"),
                        str(args, "type"), str(args, "subTag"), map(args, "extras")));
        // The priority comes from number, so a missing or non-numeric value reaches the api as 0.
        bind(binaryMessenger, "log", api == null ? null
                : args -> api.log(str(args, "traceId"), str(args, "traceName"), str(args, "type"), str(args, "subTag"),
                        map(args, "extras"), str(args, "message"), number(args, "priority")));
        bind(binaryMessenger, "startGesture", api == null ? null
                : args -> api.startGesture(str(args, "traceId"), str(args, "traceName"), str(args, "type"),
                        str(args, "subTag"), map(args, "extras")));
        bind(binaryMessenger, "startResource", api == null ? null
                : args -> api.startResource(str(args, "traceId"), str(args, "traceName"), str(args, "type"),
                        str(args, "subTag"), map(args, "extras")));
        bind(binaryMessenger, "end", api == null ? null
                : args -> api.end(str(args, "traceId"), str(args, "traceName")));
        bind(binaryMessenger, "endGesture", api == null ? null
                : args -> api.endGesture(str(args, "traceId"), str(args, "traceName"), str(args, "type")));
    }

    @SuppressWarnings("unchecked")
    private static void bind(BinaryMessenger binaryMessenger, String method, Call call) {
        // A fresh channel object is made each time, but it has the same name on the same
        // messenger, so setting its handler replaces any earlier one for that name.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(binaryMessenger, PREFIX + method, new StandardMessageCodec());
        if (call == null) {
            channel.setMessageHandler(null);
            return;
        }
        channel.setMessageHandler((message, reply) -> {
            Map<String, Object> wrapped = new HashMap<>();
            try {
                // A message that is not a map is treated as an empty map, so every argument reads
                // as null and the priority reads as 0.
                call.run(message instanceof Map ? (Map<String, Object>) message : new HashMap<String, Object>());
                wrapped.put("result", null);
            } catch (Error | RuntimeException exception) {
                Map<String, Object> error = new HashMap<>();
                // toString gives the class name and the text, for example
                // "java.lang.IllegalStateException: boom"; the code is only
                // "IllegalStateException".
                error.put("message", exception.toString());
                error.put("code", exception.getClass().getSimpleName());
                error.put("details", null);
                wrapped.put("error", error);
            } finally {
                // The reply is sent in finally, so each handled message gets exactly one reply,
                // whether the call succeeded or threw.
                reply.reply(wrapped);
            }
        });
    }

    private static String str(Map<String, Object> args, String key) {
        Object value = args.get(key);
        // Any non-null value becomes its string form, so a number 5 arrives as "5".
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> args, String key) {
        Object value = args.get(key);
        // A value that is not a map becomes null instead of throwing.
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    private static long number(Map<String, Object> args, String key) {
        Object value = args.get(key);
        // The codec may deliver Integer or Long, and Number covers both; a double such as 2.7 is
        // truncated to 2.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
