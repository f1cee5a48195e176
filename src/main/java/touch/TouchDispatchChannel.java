/*
 * Receives two kinds of messages from Flutter on basic message channels and forwards them to a
 * PageTouchListener: the list of touch areas for a page, and whether a page intercepts all
 * touches. register must be called with the messenger to install both handlers, and passing a null
 * listener removes them. Each handler unpacks a map payload and calls the listener. It always
 * replies with a map that has a null "result" entry only on success and is empty when decoding or
 * the listener throws.
 */
package touch;

import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bridge.ChannelInitializer;
import toucharea.TouchArea;
import app.util2.ListUtils;

/**
 * Flutter -> Native
 */
public class TouchDispatchChannel {

    private static final String HUMMER_TOUCH_NATIVE2_C_AREAS = "com.didi.flutter.uni_api.TouchDispatchUniNative.flutterPageTouchAreaChanged";
    private static final String HUMMER_TOUCH_NATIVE2_C_INTERCEPT = "com.didi.flutter.uni_api.TouchDispatchUniNative.flutterTouchFullScreenIntercept";

    /**
     * 解析触摸区域
     *
     * @param map Type: Map
     * @return 触摸区域
     */
    private static TouchArea parseTouchArea(Map map) {
        return TouchArea.fromMap(map);
    }

    /**
     * setTouchAreas
     *
     * @param channel
     * @param param
     * @param callback
     */
    private static void handleTouchAreaChanged(PageTouchListener channel, Object param, BasicMessageChannel.Reply<Object> callback) {
        Map<Object, Object> convertMap = new HashMap<>();
        try {
            Map<String, Object> set = (Map<String, Object>) param;
            // A missing pageKey becomes the empty string, not null, and a missing areas key passes
            // null areas to the listener.
            String pageKey = set.containsKey("pageKey") ? (String) set.get("pageKey") : "";
            List<TouchArea> actualAreas = set.containsKey("areas")
                    ? ListUtils.map((List<Object>) set.get("areas"), area -> parseTouchArea((Map) area)) : null;
            // Call
            channel.setTouchAreas(pageKey, actualAreas);
            convertMap.put("result", null);
        } catch (Error | RuntimeException e) {
            Log.e("TouchDispatchChannel", new StringBuilder().append("error: ").append(e).toString(), e);
        }
        // The reply is sent outside the try, so the Dart sender always gets an answer, even after
        // a ClassCastException from a payload of the wrong shape.
        callback.reply(convertMap);
    }

    /**
     * setFullScreenIntercept
     *
     * @param channel
     * @param param
     * @param callback
     */
    private static void handleFullScreenIntercept(PageTouchListener channel, Object param, BasicMessageChannel.Reply<Object> callback) {
        Map<Object, Object> convertMap = new HashMap<>();
        try {
            Map<String, Object> set = (Map<String, Object>) param;
            String pageKey = set.containsKey("pageKey") ? (String) set.get("pageKey") : "";
            // An absent flag defaults to false. A key that is present with a null value fails
            // unboxing with a NullPointerException, which is caught, so the listener is not called
            // and the reply is empty.
            boolean interceptAllTouch = set.containsKey("interceptAllTouch") ? (boolean) set.get("interceptAllTouch") : false;
            // Call
            channel.setFullScreenIntercept(pageKey, interceptAllTouch);
            convertMap.put("result", null);
        } catch (Error | RuntimeException e) {
            Log.e("TouchDispatchChannel", new StringBuilder().append("error: ").append(e).toString(), e);
        }
        callback.reply(convertMap);
    }

    /**
     * Message Register
     *
     * @param dartExecutor Flutter 执行引擎
     * @param hostApi      Channel 消息接收端
     */
    public static void register(BinaryMessenger dartExecutor, PageTouchListener hostApi) {
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    dartExecutor, HUMMER_TOUCH_NATIVE2_C_AREAS, new StandardMessageCodec());
            if (hostApi != null) {
                // attach runs once for each of the two channels, so a non-null listener goes
                // through it twice per register call.
                ChannelInitializer.register(hostApi);
                channel.setMessageHandler((message, reply) ->
                        handleTouchAreaChanged(hostApi, message, reply));
            } else {
                // A null listener removes any handler installed earlier under this channel name.
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel<Object> channel = new BasicMessageChannel<>(
                    dartExecutor, HUMMER_TOUCH_NATIVE2_C_INTERCEPT, new StandardMessageCodec());
            if (hostApi != null) {
                ChannelInitializer.register(hostApi);
                channel.setMessageHandler((message, reply) ->
                        handleFullScreenIntercept(hostApi, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
