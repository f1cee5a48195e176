/*
 * Connects the Flutter message channel "…CommonLoginUniNative.loginOut" to a Java
 * LoginOutListener. Each message received on the channel calls onLoginOut, and the reply is a map
 * holding either "result" or "error".
 */
package login;

import bridge.ChannelInitializer;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public class LoginOutChannel {


    /**
     * The reply is sent on both paths, so the Dart caller always gets an answer. A message that is
     * not a Map makes the cast throw ClassCastException, which is caught and returned as an error.
     */
    private static void handleLoginOut(LoginOutListener listener, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            listener.onLoginOut();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", buildErrorMap(exception));
            new StringBuilder().append("error: ").append(exception);
        }
        reply.reply(wrapped);
    }

    /**
     * Sets up an instance of `LoginOutListener` to handle messages through the `binaryMessenger`.
     */
    public static void register(BinaryMessenger binaryMessenger, final LoginOutListener api) {
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger,
                        "com.didi.flutter.uni_api.CommonLoginUniNative.loginOut",
                        new StandardMessageCodec());
        // A null api clears the channel's handler, which stops Java from handling messages sent on
        // it.
        if (api != null) {

            ChannelInitializer.register(api);

            channel.setMessageHandler((message, reply) ->
                    handleLoginOut(api, message, reply));
        } else {
            channel.setMessageHandler(null);
        }
    }

    /**
     * For example, an IllegalStateException gives code "IllegalStateException", message set to its
     * toString() text, and details set to null.
     */
    private static Map<String, Object> buildErrorMap(Throwable error) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("message", error.toString());
        errorMap.put("code", error.getClass().getSimpleName());
        errorMap.put("details", null);
        return errorMap;
    }
}
