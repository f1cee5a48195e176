/*
 * Connects three named message channels to a CameraApi. registerChannels binds each channel name
 * to a handler, and each handler casts the incoming message to a string-keyed map, calls one API
 * method and replies from that method's callback. Each reply is a map holding either a "result"
 * entry or an "error" entry built by errorToMap. Because the reply is sent inside the callback, it
 * can arrive long after the handler returns, as when a photo is taken.
 */
package camera;

import androidx.annotation.NonNull;

import photo.PhotoOptions;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import bridge.ChannelInitializer;

public class CameraChannelHandler {
    /**
     * An absent "model" key gives null options. A null message makes containsKey throw, and that
     * is answered as a NullPointerException error.
     */
    private static void handleTakePhoto(@NonNull CameraApi api, @SuppressWarnings("ConstantConditions") Object message, @NonNull BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            PhotoOptions model;
            if (args.containsKey("model")) {
                model = PhotoOptions.fromMap((Map<Object, Object>) args.get("model"));
            } else {
                model = null;
            }
            // toMap turns the PhotoResult into a map the codec can encode, and the reply goes out
            // only when the API invokes this callback.
            api.takePhoto(model, (output) -> {
                wrapped.put("result", output.toMap());
                reply.reply(wrapped);
            });
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            reply.reply(wrapped);
            String err = "error: " + exception;
        }
    }

    /**
     * The message contents are not used, and the directory string from the API is placed under
     * "result" unchanged.
     */
    private static void handleGetFilePath(CameraApi api, Object message, BasicMessageChannel.Reply<Object> reply) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            api.getCacheDir((output) -> {
                wrapped.put("result", output);
                reply.reply(wrapped);
            });
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            reply.reply(wrapped);
            String err = "error: " + exception;
        }
    }

    private static void handleGetImgBase64(CameraApi api, Object message, BasicMessageChannel.Reply<Object> reply) {

            Map<String, Object> wrapped = new HashMap<>();
        try {
            Map<String, Object> args = (Map<String, Object>) message;
            // A missing "path" key passes an empty string, so the API is still called instead of
            // the cast failing.
            api.readImage(args.containsKey("path")?(String)args.get("path"):"",(content) -> {
                wrapped.put("result", content.toMap());
                reply.reply(wrapped);
            });
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", errorToMap(exception));
            reply.reply(wrapped);
            String err = "error: " + exception;
        }
    }

    /**
     * Sets up an instance of `com.didi.flutter.uni_api.CameraUniNative` to handle messages through the
     * `binaryMessenger`.
     */
    public static void registerChannels(BinaryMessenger binaryMessanger, CameraApi api) {
        // Each channel uses StandardMessageCodec so that maps, strings and numbers pass through.
        BasicMessageChannel<Object> channel = new BasicMessageChannel<>(binaryMessanger, "com.didi.flutter.uni_api.CameraUniNative.takePhotoNew", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            channel.setMessageHandler(
                    (message, reply) -> handleTakePhoto(api, message, reply));
        } else {
            // A null API leaves this channel, like the other two, with no handler.
            channel.setMessageHandler(null);
        }
        BasicMessageChannel<Object> channelGetFilePath = new BasicMessageChannel<>(binaryMessanger, "com.didi.flutter.uni_api.CameraUniNative.getFilePath", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            channelGetFilePath.setMessageHandler(
                    (message, reply) -> handleGetFilePath(api, message, reply));
        } else {
            channelGetFilePath.setMessageHandler(null);
        }
        BasicMessageChannel<Object> channelGetImgBase64 = new BasicMessageChannel<>(binaryMessanger, "com.didi.flutter.uni_api.CameraUniNative.getImgBase64", new StandardMessageCodec());
        if (api != null) {
            ChannelInitializer.register(api);
            channelGetImgBase64.setMessageHandler(
                    (message, reply) -> handleGetImgBase64(api, message, reply));
        } else {
            channelGetImgBase64.setMessageHandler(null);
        }
    }

    /**
     * Example: a message that is not a map gives message "java.lang.ClassCastException: ...", code
     * "ClassCastException" and details null.
     */
    @NonNull
    private static Map<String, Object> errorToMap(@NonNull Throwable error) {
        Map<String, Object> m = new HashMap<>();
        m.put("message", error.toString());
        m.put("code", error.getClass().getSimpleName());
        m.put("details", null);
        return m;
    }
}
