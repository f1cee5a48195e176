/*
 * Binds a Flutter BasicMessageChannel to an OmegaConfigCallback. Each incoming message is unpacked
 * into an OmegaConfig2, handed to the callback, and answered with a result map or an error map.
 * setUp also initialises PluginRegistry2's channels on the same messenger and registers the
 * callback there.
 */
package app.omega.config;

import flutter.PluginRegistry2;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class OmegaMasChannel {

    /** Sets up an instance of `OmegaConfigCallback` to handle messages through the `binaryMessenger`. */
    public static void setUp(BinaryMessenger binaryMessenger, OmegaConfigCallback callback) {
        PluginRegistry2.initChannels(binaryMessenger);
        BasicMessageChannel<Object> init = new BasicMessageChannel<>(binaryMessenger, "com.didi.flutter.uni_api.UniOmegaMasInitService.init", new StandardMessageCodec());
        if (callback != null) {
            PluginRegistry2.register(callback);
            init.setMessageHandler((message, reply) -> {
                Map<String, Object> wrapped = new HashMap<>();
                // A null message, or a null "configModel" value, throws inside the try and is
                // answered as an error. An absent key passes null to the callback.
                try {
                    Map<String, Object> args = (Map<String, Object>) message;
                    OmegaConfig2 configModelArg = (args.containsKey("configModel") ? OmegaConfig2.fromMap((Map<String, Object>) args.get("configModel")) : null);
                    callback.apply(configModelArg);
                    wrapped.put("result", null);
                } catch (Error | RuntimeException exception) {
                    wrapped.put("error", errorMap(exception));
                    new StringBuilder().append("error: ").append(exception);
                } finally {
                    // Replying in finally gives every message exactly one answer, either
                    // {"result": null} or {"error": ...}.
                    reply.reply(wrapped);
                }
            });
        } else {
            // Without a callback, the handler ignores messages and sends no reply.
            init.setMessageHandler((message, reply) -> {});
        }
    }

    /**
     * Builds the error payload. A ClassCastException gives code "ClassCastException", a message
     * from toString and null details.
     */
    private static Map<String, Object> errorMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
