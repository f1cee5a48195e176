/*
 * The container's plugin on each Nacho engine: tells the Dart side about page lifecycle events
 * (onCreate, onStart, onResume, onPause, onStop, onDestroy, onRestart) of the page with the given
 * id, on the "nacho_page_lifecycle" method channel. Each event carries the page id, the event
 * name, the engine id, and the extra and params maps when given. Dart may turn dragging of the
 * page's sheet off and on again ("setDragEnabled" with a boolean).
 */
package com.didi.flutter.nacho;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class PageEventReporter implements FlutterPlugin {
    public static final String CHANNEL = "nacho_page_lifecycle";

    private MethodChannel channel;
    private volatile boolean dragEnabled = true;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, result) -> {
            if ("setDragEnabled".equals(call.method) && call.arguments instanceof Boolean) {
                dragEnabled = (Boolean) call.arguments;
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
    }

    /** Whether the user may drag the page's bottom sheet. */
    public boolean isDragEnabled() {
        return dragEnabled;
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel = null;
    }

    public void sendLifecycleEvent(String pageId, String event, String engineId, Map extend, Map params) {
        if (channel == null) {
            Nacho.logger().error("PageEventReporter", "not attached, dropped " + event + " of " + pageId);
            return;
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("pageId", pageId);
        arguments.put("event", event);
        arguments.put("engineId", engineId);
        if (extend != null) {
            arguments.put("extend", new HashMap<>(extend));
        }
        if (params != null) {
            arguments.put("params", new HashMap<>(params));
        }
        channel.invokeMethod("lifecycle", arguments);
    }

    /** As sendLifecycleEvent (the fragment pages' name for it). */
    public void reportLifecycle(String pageId, String event, String engineId, Map extend, Map params) {
        sendLifecycleEvent(pageId, event, engineId, extend, params);
    }

    /** As sendLifecycleEvent (the view containers' name for it). */
    public void reportEvent(String pageId, String event, String engineId, Map extend, Map params) {
        sendLifecycleEvent(pageId, event, engineId, extend, params);
    }
}
