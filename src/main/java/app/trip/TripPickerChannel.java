/*
 * Binds a Flutter message channel with a fixed name, so each incoming message runs
 * finishOrderHallActivity on the supplied DateUtils2 and is answered with a map. On success the
 * map holds "result" set to null. If an Error or RuntimeException escapes, it holds "error" built
 * by buildErrorMap instead. Calling setUp with a null api removes the handler.
 */
package app.trip;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import flutter.PluginRegistry2;

public class TripPickerChannel {

  private static void handleMessage(
      DateUtils2 callback, Object args, BasicMessageChannel.Reply<Object> reply) {
    Map<String, Object> wrapped = new HashMap<>();
    try {
      // A non-null message that isn't a Map throws ClassCastException here, and the catch turns
      // that into an error reply without calling the callback.
      Map<String, Object> params = (Map<String, Object>) args;
      callback.finishOrderHallActivity();
      wrapped.put("result", null);
    } catch (Error | RuntimeException exception) {
      wrapped.put("error", buildErrorMap(exception));
    }
    reply.reply(wrapped);
  }

  /** Sets up an instance of `TripPickerPopUniNative` to handle messages through the `binaryMessenger`. */
  public static void setUp(BinaryMessenger binaryMessenger, DateUtils2 api) {
    BasicMessageChannel<Object> channel =
        new BasicMessageChannel<>(
            binaryMessenger,
            "com.didi.flutter.uni_api.TripPickerPopUniNative.popTripPickerPage",
            new StandardMessageCodec());
    if (api != null) {
      PluginRegistry2.register(api);
      channel.setMessageHandler(
          (message, reply) -> {
            handleMessage(api, message, reply);
          });
    } else {
      channel.setMessageHandler(null);
    }
  }

  private static Map<String, Object> buildErrorMap(Throwable error) {
    Map<String, Object> errorMap = new HashMap<>();
    errorMap.put("message", error.toString());
    errorMap.put("code", error.getClass().getSimpleName());
    errorMap.put("details", null);
    return errorMap;
  }
}
